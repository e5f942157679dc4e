/*
 * Converts IpBlockingData to and from JSON with Moshi through a single primitive Int delegate.
 * fromJson reads the object key by key, keeps the last interval value it sees and skips every
 * other key.
 */
package com.lorlerex.api.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IpBlockingDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IpBlockingData>() {
  /**
   * Index 0 selects the interval branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("interval")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "interval")

  override fun toString(): String {
    return buildString(36) { append("GeneratedJsonAdapter(").append("IpBlockingData").append(')') }
  }

  override fun fromJson(reader: JsonReader): IpBlockingData {
    reader.beginObject()
    var interval: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here, and a missing key throws only after endObject.
        0 -> interval = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("interval", "interval", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IpBlockingData(
        interval = interval ?: throw Util.missingProperty("interval", "interval", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: IpBlockingData?) {
    // Null input throws instead of writing a JSON null, and nullSafe() wraps the adapter to allow
    // null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interval")
    intAdapter.toJson(writer, value.interval)
    writer.endObject()
  }
}
