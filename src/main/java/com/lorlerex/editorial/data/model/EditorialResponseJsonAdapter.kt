/*
 * Decodes and encodes EditorialResponse<T> for whatever payload type Moshi supplies in the types
 * array, building one adapter per field once in init. fromJson reads keys into locals and records
 * which keys appeared. It then creates an empty EditorialResponse and assigns only those fields.
 * toJson writes all six fields in a fixed order.
 */
package com.lorlerex.editorial.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * For getMenu, Moshi passes types = [List<MenuData>], so dataAdapter becomes a list adapter for
 * MenuData.
 */
class EditorialResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<EditorialResponse<T>>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("data", "errorCode", "message", "success", "trace", "validationErrors")

  private val dataAdapter: JsonAdapter<T?>

  private val stringAdapter: JsonAdapter<String?>

  private val booleanAdapter: JsonAdapter<Boolean?>

  private val listOfStringAdapter: JsonAdapter<List<String>?>

  private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?>

  init {
    // The class has exactly one type parameter, so any other count of type arguments fails at once
    // with IllegalArgumentException.
    require(types.size == 1) {
       "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
    val T: Type = types[0]

    dataAdapter = moshi.adapter(T, emptySet(), "data")

    stringAdapter = moshi.adapter(String::class.java, emptySet(), "errorCode")

    // javaObjectType selects the boxed Boolean adapter, which accepts JSON null where the
    // primitive boolean adapter would reject it.
    booleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    listOfStringAdapter =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "trace")

    // The nested type Map<String, List<String>> decodes input such as {"email":["required"]} into
    // a one-entry map.
    mapOfStringListOfStringAdapter =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
        "validationErrors")
  }


  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EditorialResponse").append(')') }

  override fun fromJson(reader: JsonReader): EditorialResponse<T> {
    var data: T? = null
    var errorCode: String? = null
    var message: String? = null
    var success: Boolean? = null
    var trace: List<String>? = null
    var validationErrors: Map<String, List<String>>? = null
    // The _set flags tell a missing key from one that was read, so only fields seen in the input
    // overwrite the object's initial values.
    var data_set: Boolean = false
    var errorCode_set: Boolean = false
    var message_set: Boolean = false
    var success_set: Boolean = false
    var trace_set: Boolean = false
    var validationErrors_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader)
          data_set = true
        }
        1 -> {
          errorCode = stringAdapter.fromJson(reader)
          errorCode_set = true
        }
        2 -> {
          message = stringAdapter.fromJson(reader)
          message_set = true
        }
        3 -> {
          success = booleanAdapter.fromJson(reader)
          success_set = true
        }
        4 -> {
          trace = listOfStringAdapter.fromJson(reader)
          trace_set = true
        }
        5 -> {
          validationErrors = mapOfStringListOfStringAdapter.fromJson(reader)
          validationErrors_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The class has only mutable properties and a no-argument constructor, so the object is built
    // empty after the loop and filled from the flagged locals.
    var result = EditorialResponse<T>()
    if (data_set) {
      // The cast is unchecked. data came from dataAdapter, which was built for T, so the stored
      // value has T's type.
      @Suppress("UNCHECKED_CAST")
      (result as EditorialResponse<Any?>).data = data
    }
    if (errorCode_set) {
      result.errorCode = errorCode
    }
    if (message_set) {
      result.message = message
    }
    if (success_set) {
      result.success = success
    }
    if (trace_set) {
      result.trace = trace
    }
    if (validationErrors_set) {
      result.validationErrors = validationErrors
    }
    return result
  }

  /**
   * A null value throws. Otherwise all six names are written, and unless the writer serializes
   * nulls, any null field is left out.
   */
  override fun toJson(writer: JsonWriter, value: EditorialResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("errorCode")
    stringAdapter.toJson(writer, value.errorCode)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.name("trace")
    listOfStringAdapter.toJson(writer, value.trace)
    writer.name("validationErrors")
    mapOfStringListOfStringAdapter.toJson(writer, value.validationErrors)
    writer.endObject()
  }
}
