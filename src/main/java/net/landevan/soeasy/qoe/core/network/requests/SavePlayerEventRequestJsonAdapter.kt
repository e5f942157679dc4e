/*
 * Reads and writes SavePlayerEventRequest as a JSON object whose properties member is a JSON
 * array. That array goes through a list adapter obtained from Moshi, which handles each element
 * with whatever adapter Moshi resolves for PlayerEventProperty. fromJson tracks present keys in a
 * bit mask and chooses either the plain constructor or a reflected defaults constructor, which is
 * cached in constructorRef after its first lookup. toJson writes all three members in a fixed
 * order.
 */
package net.landevan.soeasy.qoe.core.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SavePlayerEventRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SavePlayerEventRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("playerSessionId", "type",
        "properties")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "playerSessionId")

    /**
     * Requested with the boxed Integer class so the adapter's type matches the nullable Int field.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "type")

    private val propertyListAdapter: JsonAdapter<List<PlayerEventProperty>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PlayerEventProperty::class.java),
        emptySet(), "properties")

    @Volatile
    private var constructorRef: Constructor<SavePlayerEventRequest>? = null

    override fun fromJson(reader: JsonReader): SavePlayerEventRequest? {
        var playerSessionId: String? = null
        var type: Int? = null
        var properties: List<PlayerEventProperty>? = null
        // Bit 0 stands for playerSessionId, bit 1 for type and bit 2 for properties. Reading a key
        // clears its bit, whether its value is null or not.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    playerSessionId = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    type = integerAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    properties = propertyListAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all cleared, so every key was read. With only type present, the
        // mask is -1 and ~2, which gives -3; bits 0 and 2 stay set, so playerSessionId and
        // properties take their defaults.
        return if (mask == -8) {
            SavePlayerEventRequest(
                playerSessionId = playerSessionId,
                type = type,
                properties = properties
            )
        } else {
            // Looked up by reflection only on the first incomplete object and then reused. It
            // takes the three fields, then the mask as a primitive int, then a marker argument
            // that is passed as null; set bits in the mask tell it which parameters to default.
            @Suppress("RemoveExplicitTypeArguments")
            val localConstructorRef = constructorRef ?:
                SavePlayerEventRequest::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaObjectType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            localConstructorRef.newInstance(
                playerSessionId,
                type,
                properties, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SavePlayerEventRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        // Null fields are still handed to their adapters. Whether they appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("playerSessionId")
        stringAdapter.toJson(writer, value_.playerSessionId)
        writer.name("type")
        integerAdapter.toJson(writer, value_.type)
        writer.name("properties")
        propertyListAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length: 21 characters for the prefix and opening parenthesis, 22
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SavePlayerEventRequest").append(')')
    }
}
