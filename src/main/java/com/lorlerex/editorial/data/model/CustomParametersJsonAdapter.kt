/*
 * Converts CustomParameters to and from JSON for Moshi, using one shared string adapter for all
 * fourteen properties. fromJson matches each key against the options table, keeps its value in a
 * local and builds the object from those locals at the end. toJson writes the properties back in
 * table order.
 */
package com.lorlerex.editorial.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomParametersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CustomParameters>() {
  /**
   * Key table for selectName. A name's position here is the number its fromJson branch tests, so
   * inserting a name shifts every later index along with its branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("test", "idpQr", "helpQr", "aboutQr", "idpLink",
      "termsQr", "helpLink", "aboutLink", "privacyQr", "termsLink", "adConfigId", "myAccountQr",
      "privacyLink", "myAccountLink")

  /**
   * One nullable-string adapter serves all fourteen properties, and a JSON null decodes to null
   * rather than failing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "test")

  /**
   * Capacity 38 is the exact result length: 21 characters of prefix, 16 for CustomParameters and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CustomParameters").append(')') }

  override fun fromJson(reader: JsonReader): CustomParameters {
    var idpQr: String? = null
    var helpQr: String? = null
    var aboutQr: String? = null
    var idpLink: String? = null
    var termsQr: String? = null
    var helpLink: String? = null
    var aboutLink: String? = null
    var myAccountQr: String? = null
    var privacyQr: String? = null
    var termsLink: String? = null
    var adConfigId: String? = null
    var myAccountLink: String? = null
    var privacyLink: String? = null
    var test: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives a known key's index or -1. A repeated key is read again and its last
      // value wins, and a key never seen leaves its local null.
      when (reader.selectName(options)) {
        0 -> test = stringAdapter.fromJson(reader)
        1 -> idpQr = stringAdapter.fromJson(reader)
        2 -> helpQr = stringAdapter.fromJson(reader)
        3 -> aboutQr = stringAdapter.fromJson(reader)
        4 -> idpLink = stringAdapter.fromJson(reader)
        5 -> termsQr = stringAdapter.fromJson(reader)
        6 -> helpLink = stringAdapter.fromJson(reader)
        7 -> aboutLink = stringAdapter.fromJson(reader)
        8 -> privacyQr = stringAdapter.fromJson(reader)
        9 -> termsLink = stringAdapter.fromJson(reader)
        10 -> adConfigId = stringAdapter.fromJson(reader)
        11 -> myAccountQr = stringAdapter.fromJson(reader)
        12 -> privacyLink = stringAdapter.fromJson(reader)
        13 -> myAccountLink = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested arrays or objects, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CustomParameters(
        test = test,
        idpQr = idpQr,
        helpQr = helpQr,
        aboutQr = aboutQr,
        idpLink = idpLink,
        termsQr = termsQr,
        helpLink = helpLink,
        aboutLink = aboutLink,
        privacyQr = privacyQr,
        termsLink = termsLink,
        adConfigId = adConfigId,
        myAccountQr = myAccountQr,
        privacyLink = privacyLink,
        myAccountLink = myAccountLink,
    )
  }

  /**
   * A null value throws here, and wrapping the adapter with nullSafe() handles null before this
   * runs. Every name is written, but unless the writer serializes nulls, a null property's name is
   * dropped along with its value.
   */
  override fun toJson(writer: JsonWriter, value: CustomParameters?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("test")
    stringAdapter.toJson(writer, value.test)
    writer.name("idpQr")
    stringAdapter.toJson(writer, value.idpQr)
    writer.name("helpQr")
    stringAdapter.toJson(writer, value.helpQr)
    writer.name("aboutQr")
    stringAdapter.toJson(writer, value.aboutQr)
    writer.name("idpLink")
    stringAdapter.toJson(writer, value.idpLink)
    writer.name("termsQr")
    stringAdapter.toJson(writer, value.termsQr)
    writer.name("helpLink")
    stringAdapter.toJson(writer, value.helpLink)
    writer.name("aboutLink")
    stringAdapter.toJson(writer, value.aboutLink)
    writer.name("privacyQr")
    stringAdapter.toJson(writer, value.privacyQr)
    writer.name("termsLink")
    stringAdapter.toJson(writer, value.termsLink)
    writer.name("adConfigId")
    stringAdapter.toJson(writer, value.adConfigId)
    writer.name("myAccountQr")
    stringAdapter.toJson(writer, value.myAccountQr)
    writer.name("privacyLink")
    stringAdapter.toJson(writer, value.privacyLink)
    writer.name("myAccountLink")
    stringAdapter.toJson(writer, value.myAccountLink)
    writer.endObject()
  }
}
