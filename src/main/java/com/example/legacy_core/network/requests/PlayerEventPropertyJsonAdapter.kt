/*
 * Converts PlayerEventProperty to and from a JSON object with the keys propertyKey and
 * propertyValue, with one String adapter serving both. fromJson records the keys it saw in a
 * bitmask. If both keys appeared it calls the plain constructor; otherwise it calls a
 * default-filling constructor found by reflection and cached in constructorRef.
 */
package com.example.legacy_core.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class PlayerEventPropertyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayerEventProperty>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches and the mask
   * bits must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("propertyKey", "propertyValue")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "propertyKey")

  @Volatile
  private var constructorRef: Constructor<PlayerEventProperty>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PlayerEventProperty").append(')')
  }

  override fun fromJson(reader: JsonReader): PlayerEventProperty {
    var propertyKey: String? = null
    var propertyValue: String? = null
    // Starts with every bit set: bit 0 is propertyKey and bit 1 is propertyValue. Each bit is
    // cleared once its key is read, even if the value is JSON null, and a duplicate key just
    // overwrites.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // propertyKey
            propertyKey = stringAdapter.fromJson(reader)
            mask = mask and (-2)
        }
        1 -> {
            // propertyValue
            propertyValue = stringAdapter.fromJson(reader)
            mask = mask and (-3)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is binary ...11100, so both keys were seen. If only propertyKey came, mask is -2 and the
    // propertyValue bit stays set.
    if (mask == -4) {
      @Suppress("UNCHECKED_CAST")
      return PlayerEventProperty(
        propertyKey = propertyKey,
        propertyValue = propertyValue
      )
    } else {
      // Missing fields fall back to their defaults through the synthetic constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor =
            PlayerEventProperty::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        this.constructorRef = localConstructor
      }
      // Each set bit in mask makes that argument take its default, and the null fills the
      // DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          propertyKey,
          propertyValue,
          mask,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PlayerEventProperty?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("propertyKey")
    stringAdapter.toJson(writer, value.propertyKey)
    writer.name("propertyValue")
    stringAdapter.toJson(writer, value.propertyValue)
    writer.endObject()
  }
}
