/*
 * Converts Picture to and from a JSON object field by field. fromJson maps each of the eight keys,
 * by its index in options, to one of two list adapters and clears that field's bit in mask. It
 * skips keys it does not know. Once the object closes, the mask chooses between the plain
 * constructor and the reflective defaults constructor cached in constructorRef. toJson writes all
 * eight fields in the options order.
 */
package com.lorlerex.recommendations.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

@Suppress("unused")
public class PictureJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Picture>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ads", "backgrounds",
      "drafts", "extensionFields", "hcsSlaveAddrs", "others", "posters", "titles")

  /**
   * Shared by the five List<String> fields: ads, backgrounds, drafts, posters and titles.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "ads")

  /**
   * Shared by the three List<Any> fields. Moshi's standard adapter for Any yields a map, list,
   * string, double, boolean or null for each element.
   */
  private val objectListAdapter: JsonAdapter<List<Any>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Any::class.java), emptySet(), "extensionFields")

  @Volatile
  private var constructorRef: Constructor<Picture>? = null

  /**
   * 29 = 21 prefix characters + 7 for Picture + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Picture").append(')') }

  public override fun fromJson(reader: JsonReader): Picture {
    var ads: List<String>? = null
    var backgrounds: List<String>? = null
    var drafts: List<String>? = null
    var extensionFields: List<Any>? = null
    var hcsSlaveAddrs: List<Any>? = null
    var others: List<Any>? = null
    var posters: List<String>? = null
    var titles: List<String>? = null
    // Each bit still set marks a field missing from the JSON, which then takes its default value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ads = stringListAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          backgrounds = stringListAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          drafts = stringListAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          extensionFields = objectListAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          hcsSlaveAddrs = objectListAdapter.fromJson(reader)
          // Bit values continue in powers of two: field index n clears bit 1 shl n, so
          // hcsSlaveAddrs at index 4 clears 0x10.
          mask = mask and 0x10.inv()
        }
        5 -> {
          others = objectListAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          posters = stringListAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          titles = stringListAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -256 is -1 with the low eight bits cleared, meaning every key appeared. If only posters were
    // missing, mask would be -256 or 0x40 = -192 and the defaults path would run.
    if (mask == -256) {
      return Picture(
          ads = ads,
          backgrounds = backgrounds,
          drafts = drafts,
          extensionFields = extensionFields,
          hcsSlaveAddrs = hcsSlaveAddrs,
          others = others,
          posters = posters,
          titles = titles
      )
    }
    // The parameter list is the eight list properties followed by the Int mask and the constructor
    // marker. Its order must match Picture's property order, otherwise newInstance fills the wrong
    // fields.
    val constructor = this.constructorRef ?: Picture::class.java.getDeclaredConstructor(
        List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
        List::class.java, List::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return constructor.newInstance(ads, backgrounds, drafts, extensionFields, hcsSlaveAddrs, others,
        posters, titles, mask, null)
  }

  public override fun toJson(writer: JsonWriter, value_: Picture?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ads")
    stringListAdapter.toJson(writer, value_.ads)
    writer.name("backgrounds")
    stringListAdapter.toJson(writer, value_.backgrounds)
    writer.name("drafts")
    stringListAdapter.toJson(writer, value_.drafts)
    writer.name("extensionFields")
    objectListAdapter.toJson(writer, value_.extensionFields)
    writer.name("hcsSlaveAddrs")
    objectListAdapter.toJson(writer, value_.hcsSlaveAddrs)
    writer.name("others")
    objectListAdapter.toJson(writer, value_.others)
    writer.name("posters")
    stringListAdapter.toJson(writer, value_.posters)
    writer.name("titles")
    stringListAdapter.toJson(writer, value_.titles)
    writer.endObject()
  }
}
