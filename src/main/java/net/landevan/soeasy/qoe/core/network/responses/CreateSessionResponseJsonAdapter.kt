/*
 * Reads and writes CreateSessionResponse as a JSON object of three strings and one boolean.
 * fromJson walks the members in any order, skips unknown names together with their values, and
 * marks each known key in a bit mask. When all four keys are present it uses the plain
 * constructor; otherwise it uses a reflected defaults constructor, cached in constructorRef.
 * toJson emits the members in declaration order.
 */
package net.landevan.soeasy.qoe.core.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CreateSessionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateSessionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "code", "success",
        "description")

    /**
     * One string adapter serves data, code and description alike. The name passed here only labels
     * the adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "data")

    /**
     * Boxed Boolean keeps the adapter's type in line with the nullable success field.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "success")

    @Volatile
    private var constructorRef: Constructor<CreateSessionResponse>? = null

    override fun fromJson(reader: JsonReader): CreateSessionResponse? {
        var data: String? = null
        var code: String? = null
        var success: Boolean? = null
        var description: String? = null
        // Bit 0 stands for data, bit 1 for code, bit 2 for success and bit 3 for description. Each
        // key read clears its bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    success = booleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means the low four bits are cleared, so every key appeared. With only code and
        // success present, the mask is -1 and ~2 and ~4, which gives -7; bits 0 and 3 stay set, so
        // data and description are defaulted.
        return if (mask == -16) {
            CreateSessionResponse(
                data = data,
                code = code,
                success = success,
                description = description
            )
        } else {
            // Resolved once and stored. Concurrent first calls may each look it up, and the last
            // write wins. Its parameters are the four fields, the mask and a marker that is passed
            // as null.
            @Suppress("RemoveExplicitTypeArguments")
            val localConstructorRef = constructorRef ?:
                CreateSessionResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            localConstructorRef.newInstance(
                data,
                code,
                success, description, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreateSessionResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        // Every member is written, including nulls, and their emission depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * Capacity 43 is 21 characters of prefix plus 21 for the type name plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CreateSessionResponse").append(')')
    }
}
