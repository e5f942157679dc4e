/*
 * Reads and writes CustomerData JSON for Moshi, passing nested values to adapters taken from the
 * same Moshi instance. These are a List<String> adapter, one string adapter shared by four
 * properties, and the CustomParameters and ForceUpdateParameters adapters. fromJson collects the
 * seven keys into locals, skipping unknown ones, and builds the object at the end. toJson writes
 * the keys back in options order.
 */
package com.lorlerex.editorial.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CustomerDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CustomerData>() {
  /**
   * Index n here is branch n in fromJson, so the order must stay in step with the when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activeServices", "buttonStyles",
      "customParameters", "forceUpdateParameters", "logo", "logoPosition", "themeColor")

  /**
   * Types.newParameterizedType builds the runtime type List<String>; List::class alone would lose
   * the element type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "activeServices")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "buttonStyles")

  /**
   * Resolved through Moshi, so a nested customParameters object goes through
   * CustomParametersJsonAdapter wrapped null-safe, and a JSON null yields null.
   */
  private val customParametersAdapter: JsonAdapter<CustomParameters?> =
      moshi.adapter(CustomParameters::class.java, emptySet(), "customParameters")

  private val forceUpdateParametersAdapter: JsonAdapter<ForceUpdateParameters?> =
      moshi.adapter(ForceUpdateParameters::class.java, emptySet(), "forceUpdateParameters")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CustomerData").append(')') }

  override fun fromJson(reader: JsonReader): CustomerData {
    var customParameters: CustomParameters? = null
    var forceUpdateParameters: ForceUpdateParameters? = null
    var buttonStyles: String? = null
    var activeServices: List<String>? = null
    var logo: String? = null
    var logoPosition: String? = null
    var themeColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, an activeServices value of ["a","b"] becomes a two-element list. Keys that
      // are never seen leave their locals null, which the constructor accepts.
      when (reader.selectName(options)) {
        0 -> activeServices = listOfStringAdapter.fromJson(reader)
        1 -> buttonStyles = stringAdapter.fromJson(reader)
        2 -> customParameters = customParametersAdapter.fromJson(reader)
        3 -> forceUpdateParameters = forceUpdateParametersAdapter.fromJson(reader)
        4 -> logo = stringAdapter.fromJson(reader)
        5 -> logoPosition = stringAdapter.fromJson(reader)
        6 -> themeColor = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CustomerData(
        activeServices = activeServices,
        buttonStyles = buttonStyles,
        customParameters = customParameters,
        forceUpdateParameters = forceUpdateParameters,
        logo = logo,
        logoPosition = logoPosition,
        themeColor = themeColor,
    )
  }

  /**
   * Only a null top-level value throws. Null properties go to the nullable field adapters, which
   * write null for them.
   */
  override fun toJson(writer: JsonWriter, value: CustomerData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activeServices")
    listOfStringAdapter.toJson(writer, value.activeServices)
    writer.name("buttonStyles")
    stringAdapter.toJson(writer, value.buttonStyles)
    writer.name("customParameters")
    customParametersAdapter.toJson(writer, value.customParameters)
    writer.name("forceUpdateParameters")
    forceUpdateParametersAdapter.toJson(writer, value.forceUpdateParameters)
    writer.name("logo")
    stringAdapter.toJson(writer, value.logo)
    writer.name("logoPosition")
    stringAdapter.toJson(writer, value.logoPosition)
    writer.name("themeColor")
    stringAdapter.toJson(writer, value.themeColor)
    writer.endObject()
  }
}
