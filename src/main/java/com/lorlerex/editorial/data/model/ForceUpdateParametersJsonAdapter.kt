/*
 * Converts ForceUpdateParameters to and from JSON through Moshi's streaming reader and writer.
 * fromJson matches each key against a prebuilt name table, reads the value with a shared Int or
 * String adapter, and builds the object after the closing brace. toJson writes the same six keys
 * in a fixed order.
 */
package com.lorlerex.editorial.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class ForceUpdateParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForceUpdateParameters>() {

    /**
     * Order matters here. selectName returns a key's index in this list, and fromJson's when
     * branches expect index 0 to be androidMaxVersion through index 5 to be androidTvUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "androidMaxVersion",
        "androidMinVersion",
        "androidTvMaxVersion",
        "androidTvMinVersion",
        "androidUrl",
        "androidTvUrl"
    )
    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null decodes to null. The last
     * argument names the property used in Moshi's error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "androidMaxVersion")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "androidUrl")

    override fun fromJson(reader: JsonReader): ForceUpdateParameters {
        // A key missing from the input leaves its local at null, which is why the constructor call
        // can pass every field.
        var androidMaxVersion: Int? = null
        var androidMinVersion: Int? = null
        var androidTvMaxVersion: Int? = null
        var androidTvMinVersion: Int? = null
        var androidUrl: String? = null
        var androidTvUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is read each time it appears, so the last occurrence
            // wins.
            when (reader.selectName(options)) {
                0 -> androidMaxVersion = nullableIntAdapter.fromJson(reader)
                1 -> androidMinVersion = nullableIntAdapter.fromJson(reader)
                2 -> androidTvMaxVersion = nullableIntAdapter.fromJson(reader)
                3 -> androidTvMinVersion = nullableIntAdapter.fromJson(reader)
                4 -> androidUrl = nullableStringAdapter.fromJson(reader)
                5 -> androidTvUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Index -1 means the key is not in options. Its name and its whole value,
                    // nested or not, are discarded, so unknown fields do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ForceUpdateParameters(
            androidMaxVersion = androidMaxVersion,
            androidMinVersion = androidMinVersion,
            androidTvMaxVersion = androidTvMaxVersion,
            androidTvMinVersion = androidTvMinVersion,
            androidUrl = androidUrl,
            androidTvUrl = androidTvUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: ForceUpdateParameters?) {
        if (value == null) {
            // Null objects are rejected here. Callers that need null output wrap the adapter with
            // nullSafe(), which handles null before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("androidMaxVersion")
        nullableIntAdapter.toJson(writer, value.androidMaxVersion)
        writer.name("androidMinVersion")
        nullableIntAdapter.toJson(writer, value.androidMinVersion)
        writer.name("androidTvMaxVersion")
        nullableIntAdapter.toJson(writer, value.androidTvMaxVersion)
        writer.name("androidTvMinVersion")
        nullableIntAdapter.toJson(writer, value.androidTvMinVersion)
        writer.name("androidUrl")
        nullableStringAdapter.toJson(writer, value.androidUrl)
        writer.name("androidTvUrl")
        nullableStringAdapter.toJson(writer, value.androidTvUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForceUpdateParameters)"
}
