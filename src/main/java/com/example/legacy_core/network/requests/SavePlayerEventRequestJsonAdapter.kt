/*
 * Reads and writes SavePlayerEventRequest as a JSON object with the keys playerSessionId, type and
 * properties. Properties are delegated to whatever adapter Moshi supplies for
 * List<PlayerEventProperty>. fromJson fills the three locals and clears one mask bit per key seen.
 * The mask then chooses between the direct constructor and a reflected constructor that fills the
 * fields left out. toJson always writes the three names in the same fixed order.
 */
package com.example.legacy_core.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class SavePlayerEventRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SavePlayerEventRequest>() {
  /**
   * The order fixes the selectName indices 0, 1 and 2 used below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playerSessionId", "type",
      "properties")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "playerSessionId")

  /**
   * javaObjectType gives the boxed Integer type, so type can hold JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "type")

  /**
   * The parameterized List type makes Moshi also resolve an adapter for PlayerEventProperty
   * elements.
   */
  private val nullableListOfPlayerEventPropertyAdapter:
      JsonAdapter<List<PlayerEventProperty>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlayerEventProperty::class.java),
      emptySet(), "properties")

  /**
   * Looked up on first need and then reused. Racing threads may each look it up, which is harmless
   * because they find the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SavePlayerEventRequest>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SavePlayerEventRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): SavePlayerEventRequest {
    var playerSessionId: String? = null
    var type: Int? = null
    var properties: List<PlayerEventProperty>? = null
    // Bits 0, 1 and 2 stand for playerSessionId, type and properties, and a read key clears its
    // bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // playerSessionId
            playerSessionId = stringAdapter.fromJson(reader)
            mask = mask and (-2)
        }
        1 -> {
            // type
            type = nullableIntAdapter.fromJson(reader)
            mask = mask and (-3)
        }
        2 -> {
            // properties
            properties = nullableListOfPlayerEventPropertyAdapter.fromJson(reader)
            mask = mask and (-5)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is ...11000, meaning all three keys arrived. For JSON holding only type, mask is -1 and
    // -3 = -3 (...11101), so playerSessionId and properties take their defaults.
    if (mask == -8) {
      @Suppress("UNCHECKED_CAST")
      return SavePlayerEventRequest(
        playerSessionId = playerSessionId,
        type = type,
        properties = properties
      )
    } else {
      // Missing fields fall back to their defaults through the synthetic constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The parameter list must match the declared fields exactly, followed by the int mask and
        // the marker. An Integer is used here, not int, because type is nullable.
        localConstructor =
            SavePlayerEventRequest::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          playerSessionId,
          type,
          properties,
          mask,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SavePlayerEventRequest?) {
    if (value == null) {
      // Null requests are rejected instead of written. Callers needing null support wrap the
      // adapter as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playerSessionId")
    stringAdapter.toJson(writer, value.playerSessionId)
    writer.name("type")
    nullableIntAdapter.toJson(writer, value.type)
    writer.name("properties")
    nullableListOfPlayerEventPropertyAdapter.toJson(writer, value.properties)
    writer.endObject()
  }
}
