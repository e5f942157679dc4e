/*
 * Reads and writes Properties as a JSON object through Moshi. fromJson matches each key against a
 * fixed name list and records which of the four fields appeared in a bit mask. It then either
 * calls the plain constructor or uses a cached reflective defaults constructor. toJson writes all
 * four keys in a fixed order.
 */
package com.lorlerex.common.data.models.general

import com.squareup.moshi.internal.Util as AdapterUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<Properties>() {

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("Properties").append(')').toString()
    }

    /**
     * The positions here are the indexes selectName returns, so their order must match branches 0
     * to 3 below and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("favorite", "playthrough", "rating", "search")

    /**
     * One boxed Boolean adapter serves favorite, playthrough and search, so a JSON null for any of
     * them is read as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "favorite")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rating")

    /**
     * The constructor is cached after the first reflective lookup, so later reads that have
     * missing keys skip getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<Properties>? = null

    override fun fromJson(reader: JsonReader): Properties {
        reader.beginObject()
        var favorite: Boolean? = null
        var playthrough: Boolean? = null
        var rating: Int? = null
        var search: Boolean? = null

        // Bits stay set for properties that were not present and must take their defaults
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    favorite = nullableBooleanAdapter.fromJson(reader)
                    // Clearing bit 0 marks favorite as present, even when its JSON value was null.
                    mask = mask and 1.inv()
                }

                1 -> {
                    playthrough = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    rating = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    search = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 to 3 of -1 gives -16, so this holds only when all four keys appeared. If
        // the input holds only rating, mask is -5 and the else branch runs.
        return if (mask == -16) {
            Properties(favorite, playthrough, rating, search)
        } else {
            val localConstructor: Constructor<Properties> = this.constructorRef ?: Properties::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Bits still set in mask tell the Kotlin defaults constructor which arguments to
            // replace with their declared defaults. The trailing null fills the marker parameter.
            localConstructor.newInstance(favorite, playthrough, rating, search, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Properties?) {
        if (value_ == null) {
            // A null Properties is rejected here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("favorite")
        nullableBooleanAdapter.toJson(writer, value_.favorite)
        writer.name("playthrough")
        nullableBooleanAdapter.toJson(writer, value_.playthrough)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, value_.rating)
        writer.name("search")
        nullableBooleanAdapter.toJson(writer, value_.search)
        writer.endObject()
    }
}
