/*
 * Reads and writes Genre as a JSON object field by field. fromJson matches each key through the
 * precomputed options and records in a bit mask which of the three fields arrived. It then builds
 * Genre either with the plain constructor or, when some field was absent, through the reflective
 * defaults constructor cached in constructorRef. toJson writes genreID, genreType and genreName in
 * that order.
 */
package com.lorlerex.recommendations.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

@Suppress("unused")
public class GenreJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Genre>() {
  private val options: JsonReader.Options = JsonReader.Options.of("genreID", "genreType", "genreName")

  /**
   * Both Int? fields, genreID and genreType, share this adapter because they have the same type.
   */
  private val genreIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "genreID")

  private val genreNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "genreName")

  /**
   * Looked up lazily on first use. Concurrent first calls may each look it up and store an
   * equivalent Constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Genre>? = null

  /**
   * Capacity 27 is the exact length: 21 characters for the prefix, 5 for the name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Genre").append(')') }

  override fun fromJson(reader: JsonReader): Genre {
    var genreID: Int? = null
    var genreType: Int? = null
    var genreName: String? = null
    // Each bit still set marks a field missing from the JSON, which then takes its default value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          genreID = genreIdAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          genreType = genreIdAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          genreName = genreNameAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0 to 2 cleared, meaning all three keys were seen. If only genreName
    // arrived, mask is -5 and the defaults path runs.
    if (mask == -8) {
      return Genre(
          genreID = genreID,
          genreType = genreType,
          genreName = genreName
      )
    }
    val constructor = this.constructorRef ?: Genre::class.java.getDeclaredConstructor(
        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return constructor.newInstance(genreID, genreType, genreName, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: Genre?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("genreID")
    genreIdAdapter.toJson(writer, value_.genreID)
    writer.name("genreType")
    genreIdAdapter.toJson(writer, value_.genreType)
    writer.name("genreName")
    genreNameAdapter.toJson(writer, value_.genreName)
    writer.endObject()
  }
}
