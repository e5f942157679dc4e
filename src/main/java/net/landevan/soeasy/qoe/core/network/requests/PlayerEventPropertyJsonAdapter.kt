/*
 * Converts PlayerEventProperty to and from a JSON object with propertyKey and propertyValue
 * members. fromJson accepts the keys in any order and records in a bit mask which ones appeared.
 * It then builds the object with the plain constructor, or with a reflected defaults constructor
 * that is cached in constructorRef. toJson writes both members in a fixed order.
 */
package net.landevan.soeasy.qoe.core.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlayerEventPropertyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerEventProperty>() {
    /**
     * Positions in this list are the indexes selectName returns, so they must stay aligned with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("propertyKey",
        "propertyValue")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "propertyKey")

    @Volatile
    private var constructorRef: Constructor<PlayerEventProperty>? = null

    override fun fromJson(reader: JsonReader): PlayerEventProperty? {
        var key: String? = null
        var value: String? = null
        // Starts with every bit set, and each key read clears its bit. This happens even when the
        // value is JSON null, and a repeated key simply overwrites the earlier value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    value = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared, so both keys appeared. If only propertyKey
        // appeared, the mask is -2 and bit 1 stays set, so the defaults constructor fills
        // propertyValue.
        return if (mask == -4) {
            PlayerEventProperty(
                propertyKey = key,
                propertyValue = value
            )
        } else {
            @Suppress("RemoveExplicitTypeArguments")
            val localConstructorRef = constructorRef ?:
                PlayerEventProperty::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            localConstructorRef.newInstance(
                key,
                value, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PlayerEventProperty?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("propertyKey")
        stringAdapter.toJson(writer, value_.propertyKey)
        writer.name("propertyValue")
        stringAdapter.toJson(writer, value_.propertyValue)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length: 21 characters for the prefix and opening parenthesis, 19
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PlayerEventProperty").append(')')
    }
}
