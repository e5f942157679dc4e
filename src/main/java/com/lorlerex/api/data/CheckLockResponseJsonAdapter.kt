/*
 * Converts CheckLockResponse to and from JSON with Moshi. The constructor gets one delegate
 * adapter per property from the given Moshi. fromJson reads the object key by key against a fixed
 * name table, keeps values in locals and builds the result once the object closes. toJson writes
 * all three keys in a fixed order and passes message and data to their adapters even when they are
 * null.
 */
package com.lorlerex.api.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckLockResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckLockResponse>() {
  /**
   * These indexes must match the when branches in fromJson: 0 is success, 1 is message and 2 is
   * data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "message",
      "data")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "success")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  private val nullableIpBlockingDataAdapter: JsonAdapter<IpBlockingData?> =
      moshi.adapter(IpBlockingData::class.java, emptySet(), "data")

  override fun toString(): String {
    return buildString(39) { append("GeneratedJsonAdapter(").append("CheckLockResponse").append(')') }
  }

  override fun fromJson(reader: JsonReader): CheckLockResponse {
    reader.beginObject()
    var success: Boolean? = null
    var message: String? = null
    var data: IpBlockingData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for success throws at once, while message and data accept null.
        0 -> success = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("success", "success", reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> data = nullableIpBlockingDataAdapter.fromJson(reader)
        -1 -> {
          // Keys not in options are skipped together with their values, so extra fields do not
          // stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing success key throws here, while a missing message or data stays null.
    return CheckLockResponse(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        message = message,
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, `value`: CheckLockResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("data")
    nullableIpBlockingDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
