/*
 * Converts Currency to and from a JSON object with keys unit and literal, reading and writing both
 * through one nullable-string adapter. While parsing, a bit mask records which keys appeared. If
 * both appeared, the primary constructor is called. Otherwise a reflective constructor that takes
 * the mask applies the defaults for the absent fields. That constructor is looked up once and
 * cached in a volatile field.
 */
package com.lorlerex.common.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CurrencyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Currency>() {
    private val options = JsonReader.Options.of("unit", "literal")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "unit")

    @Volatile
    private var constructorRef: Constructor<Currency>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Currency").append(')')
    }

    override fun fromJson(reader: JsonReader): Currency {
        var unit: String? = null
        var literal: String? = null
        // Starts with every bit set; bit 0 clears when unit is read and bit 1 when literal is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    unit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    literal = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Any key other than unit or literal is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both low bits of -1 gives -4 (0xfffffffc); if only unit is present the mask
        // stays -2 and takes the defaulting path.
        return if (mask0 == 0xfffffffc.toInt()) {
            Currency(
                unit = unit,
                literal = literal,
            )
        } else {
            // Some properties were absent: use the synthetic constructor that applies defaults by mask
            val localConstructor = constructorRef ?: Currency::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The mask tells this constructor which arguments to replace with defaults; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                unit,
                literal,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Currency?) {
        // A null Currency is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.name("literal")
        nullableStringAdapter.toJson(writer, value_.literal)
        writer.endObject()
    }
}
