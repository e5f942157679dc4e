/*
 * Reads and writes CreateSessionResponse as a JSON object with the keys data, code, success and
 * description. The three string fields share one String adapter, and success uses a boxed Boolean
 * adapter so it can be null. fromJson tracks which keys appeared in a four-bit mask. When all four
 * are present it builds the object directly; otherwise it goes through a reflected default-filling
 * constructor cached in constructorRef.
 */
package com.example.legacy_core.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class CreateSessionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateSessionResponse>() {
  /**
   * The index of each name fixes its when branch and its mask bit, from bit 0 for data to bit 3
   * for description.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "code", "success",
      "description")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "data")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  @Volatile
  private var constructorRef: Constructor<CreateSessionResponse>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CreateSessionResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CreateSessionResponse {
    var data: String? = null
    var code: String? = null
    var success: Boolean? = null
    var description: String? = null
    // Unknown keys are skipped and leave the mask unchanged, so only these four names affect
    // construction.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // data
            data = stringAdapter.fromJson(reader)
            mask = mask and (-2)
        }
        1 -> {
            // code
            code = stringAdapter.fromJson(reader)
            mask = mask and (-3)
        }
        2 -> {
            // success
            success = nullableBooleanAdapter.fromJson(reader)
            mask = mask and (-5)
        }
        3 -> {
            // description
            description = stringAdapter.fromJson(reader)
            mask = mask and (-9)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is ...110000, meaning all four low bits were cleared. With only data and success
    // present, mask goes -1 to -2 to -6 (...11010), so code and description take their defaults.
    if (mask == -16) {
      @Suppress("UNCHECKED_CAST")
      return CreateSessionResponse(
        data = data,
        code = code,
        success = success,
        description = description
      )
    } else {
      // Missing fields fall back to their defaults through the synthetic constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // Four field types in declaration order, then the int mask and the marker. Boolean must be
        // the boxed type to match the nullable success.
        localConstructor =
            CreateSessionResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Boolean::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          data,
          code,
          success,
          description,
          mask,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CreateSessionResponse?) {
    // A null response object is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named in order; whether a null value's key actually appears depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value.data)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value.success)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}
