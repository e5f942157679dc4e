/*
 * Reads and writes Rating values as JSON objects with the keys "ID" and "name", through Moshi's
 * streaming reader and writer. Both keys share one String adapter. fromJson records in a bit mask
 * which keys it has seen. When both are present it calls the constructor directly; otherwise it
 * looks up the defaults constructor by reflection and keeps it in a volatile field reused by later
 * calls. toJson always writes both keys, in the same fixed order.
 */
package com.lorlerex.recommendations.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class RatingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Rating>() {
    /**
     * selectName returns a key's index in this list, so "ID" gives 0 and "name" gives 1, matching
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    /**
     * Filled on the first call that needs it. Volatile makes it visible across threads; a race
     * between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Rating>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Rating").append(')')
    }

    override fun fromJson(reader: JsonReader): Rating {
        var id: String? = null
        var name: String? = null
        // Starts with every bit set. Reading "ID" clears bit 0, and reading "name" clears bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys seen: -1 with bits 0 and 1 cleared is 0xfffffffc. A key with a JSON null value
        // still counts as seen.
        if (mask0 == 0xfffffffc.toInt()) {
            return Rating( 
                id = id,
                name = name
            )
        } else {
            // At least one key is missing. The Kotlin defaults constructor gives each parameter
            // whose mask bit is still set its default value. For example, with only "name" present
            // the mask is 0xfffffffd, so id takes its default.
            val localConstructor: Constructor<Rating> = this.constructorRef ?:
                    Rating::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it } 
            return localConstructor.newInstance(
                id,
                name,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Rating?) {
        // A null Rating throws instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
