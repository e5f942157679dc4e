/*
 * Reads and writes LearningActionsRequest as a JSON object field by field. fromJson matches each
 * key against options by position, clears one mask bit per field found and skips unknown keys.
 * After the object ends, it calls the plain constructor when all three fields arrived. Otherwise
 * it calls the reflective defaults constructor cached in constructorRef, passing the mask so that
 * absent fields take their defaults. toJson writes itemId, userId and properties in that order.
 */
package com.lorlerex.recommendations.data.model

import com.lorlerex.common.data.models.general.Properties
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

@Suppress("unused")
public class LearningActionsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LearningActionsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("itemId", "userId", "properties")

  /**
   * itemId and userId are both String?, so this one adapter decodes and encodes both.
   */
  private val itemIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "itemId")

  private val propertiesAdapter: JsonAdapter<Properties?> = moshi.adapter(Properties::class.java,
      emptySet(), "properties")

  @Volatile
  private var constructorRef: Constructor<LearningActionsRequest>? = null

  /**
   * 44 = 21 characters of prefix + 22 for the class name + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LearningActionsRequest").append(')') }

  public override fun fromJson(reader: JsonReader): LearningActionsRequest {
    var itemId: String? = null
    var userId: String? = null
    var properties: Properties? = null
    // Each bit still set marks a field missing from the JSON, which then takes its default value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          itemId = itemIdAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          userId = itemIdAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          properties = propertiesAdapter.fromJson(reader)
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
    // -8 means bits 0, 1 and 2 are all cleared. With userId missing, the mask is -1 and not 2 =
    // -3, so the defaults path runs.
    if (mask == -8) {
      return LearningActionsRequest(
          itemId = itemId,
          userId = userId,
          properties = properties
      )
    }
    val constructor = this.constructorRef ?: LearningActionsRequest::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, Properties::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return constructor.newInstance(itemId, userId, properties, mask, null)
  }

  public override fun toJson(writer: JsonWriter, value_: LearningActionsRequest?) {
    // This adapter accepts only a non-null request. Null values must be handled by a nullSafe
    // wrapper around it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemId")
    itemIdAdapter.toJson(writer, value_.itemId)
    writer.name("userId")
    itemIdAdapter.toJson(writer, value_.userId)
    writer.name("properties")
    propertiesAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }
}
