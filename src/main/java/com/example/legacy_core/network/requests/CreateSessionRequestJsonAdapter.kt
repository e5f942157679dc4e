/*
 * Reads and writes CreateSessionRequest as a JSON object with twenty optional string fields, all
 * handled by one nullable String adapter. fromJson matches each name against a fixed option table,
 * stores the value in a local and clears that field's bit in an int mask. When every field was
 * seen it calls the normal constructor; otherwise it calls Kotlin's defaults-aware constructor,
 * looked up once by reflection and cached, passing the mask. toJson writes all twenty names in the
 * same order.
 */
package com.example.legacy_core.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Needs the Moshi instance only to obtain the shared String adapter at construction.
 */
class CreateSessionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateSessionRequest>() {
  /**
   * Order matters: selectName returns a name's position here, and fromJson uses that position both
   * as its when branch and as the mask bit to clear, so adding or reordering names means updating
   * both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId",
      "deviceOsVersion", "deviceModel", "deviceCustomType", "deviceSdkVersion", "deviceAppVersion",
      "deviceType", "playerType", "playerVersion", "sessionMediaId", "sessionChannel",
      "sessionChannelId", "sessionEpisodeNumber", "sessionEpisodeTitle", "sessionGenres",
      "sessionPlaybackType", "sessionManifestDomain", "sessionSeasonNumber", "sessionTitle",
      "userId")

  /**
   * One nullable adapter serves every field because all twenty properties are String?, so JSON
   * null is accepted for any of them.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  /**
   * Resolved on the first read that has a missing field and reused afterwards; volatile so other
   * threads see the stored value, and a race only means the same constructor is looked up twice.
   */
  @Volatile
  private var constructorRef: Constructor<CreateSessionRequest>? = null

  /**
   * Returns a fixed label for debugging; the capacity hint only sizes the builder.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreateSessionRequest").append(')')
  } 

  override fun fromJson(reader: JsonReader): CreateSessionRequest {
    // All locals start null, matching every property's declared default, so an absent field and an
    // explicit JSON null end up with the same value.
    var deviceId: String? = null
    var deviceOsVersion: String? = null
    var deviceModel: String? = null
    var deviceCustomType: String? = null
    var deviceSdkVersion: String? = null
    var deviceAppVersion: String? = null
    var deviceType: String? = null
    var playerType: String? = null
    var playerVersion: String? = null
    var sessionMediaId: String? = null
    var sessionChannel: String? = null
    var sessionChannelId: String? = null
    var sessionEpisodeNumber: String? = null
    var sessionEpisodeTitle: String? = null
    var sessionGenres: String? = null
    var sessionPlaybackType: String? = null
    var sessionManifestDomain: String? = null
    var sessionSeasonNumber: String? = null
    var sessionTitle: String? = null
    var userId: String? = null
    // Each bit cleared marks a property that was present in the JSON
    var mask0 = -1
    // Requires a JSON object; anything else fails here before any field is read.
    reader.beginObject()
    // A duplicate name simply overwrites the earlier value; its mask bit is already cleared, so
    // nothing else changes.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deviceId = stringAdapter.fromJson(reader)
          // Bit n belongs to option n: here 0xfffffffe clears bit 0 for deviceId, and each branch
          // below clears the next bit up.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          deviceOsVersion = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          deviceModel = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          deviceCustomType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          deviceSdkVersion = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          deviceAppVersion = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          deviceType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          playerType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          playerVersion = stringAdapter.fromJson(reader)
          // Option 8 clears bit 8: 0xfffffeff is all ones except 0x100.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          sessionMediaId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          sessionChannel = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          sessionChannelId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          sessionEpisodeNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          sessionEpisodeTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          sessionGenres = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          sessionPlaybackType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          sessionManifestDomain = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          sessionSeasonNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          sessionTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          userId = stringAdapter.fromJson(reader)
          // userId is option 19, the last, so after all twenty fields arrive the low twenty bits
          // are zero.
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come before skipValue, since selectName leaves an unmatched name
          // unconsumed.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the upper twelve bits, never assigned to a field, remain set when all twenty fields
    // appeared; for example, if only sessionTitle was absent, mask0 is 0xfff40000 and this check
    // fails.
    if (mask0 == 0xfff00000.toInt()) {
      // Fast path: every value came from JSON, so no defaults are needed and no reflection is
      // used.
      return CreateSessionRequest(
          deviceId = deviceId,
          deviceOsVersion = deviceOsVersion,
          deviceModel = deviceModel,
          deviceCustomType = deviceCustomType,
          deviceSdkVersion = deviceSdkVersion,
          deviceAppVersion = deviceAppVersion,
          deviceType = deviceType,
          playerType = playerType,
          playerVersion = playerVersion,
          sessionMediaId = sessionMediaId,
          sessionChannel = sessionChannel,
          sessionChannelId = sessionChannelId,
          sessionEpisodeNumber = sessionEpisodeNumber,
          sessionEpisodeTitle = sessionEpisodeTitle,
          sessionGenres = sessionGenres,
          sessionPlaybackType = sessionPlaybackType,
          sessionManifestDomain = sessionManifestDomain,
          sessionSeasonNumber = sessionSeasonNumber,
          sessionTitle = sessionTitle,
          userId = userId
      )
    }
    // Some properties were missing: use the synthetic defaults constructor with the mask
    val localConstructor: Constructor<CreateSessionRequest> = this.constructorRef
        ?: CreateSessionRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Caching the constructor limits the reflective lookup to the first partial object.
          this.constructorRef = it }
    // Arguments follow declaration order, then the mask, whose set bits make the constructor
    // substitute the declared default for that parameter; the final marker argument is always
    // null.
    return localConstructor.newInstance(
        deviceId,
        deviceOsVersion,
        deviceModel,
        deviceCustomType,
        deviceSdkVersion,
        deviceAppVersion,
        deviceType,
        playerType,
        playerVersion,
        sessionMediaId,
        sessionChannel,
        sessionChannelId,
        sessionEpisodeNumber,
        sessionEpisodeTitle,
        sessionGenres,
        sessionPlaybackType,
        sessionManifestDomain,
        sessionSeasonNumber,
        sessionTitle,
        userId,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateSessionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property's name is written in declaration order; a null value is handed to
    // stringAdapter, and whether it appears as JSON null depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("deviceOsVersion")
    stringAdapter.toJson(writer, value_.deviceOsVersion)
    writer.name("deviceModel")
    stringAdapter.toJson(writer, value_.deviceModel)
    writer.name("deviceCustomType")
    stringAdapter.toJson(writer, value_.deviceCustomType)
    writer.name("deviceSdkVersion")
    stringAdapter.toJson(writer, value_.deviceSdkVersion)
    writer.name("deviceAppVersion")
    stringAdapter.toJson(writer, value_.deviceAppVersion)
    writer.name("deviceType")
    stringAdapter.toJson(writer, value_.deviceType)
    writer.name("playerType")
    stringAdapter.toJson(writer, value_.playerType)
    writer.name("playerVersion")
    stringAdapter.toJson(writer, value_.playerVersion)
    writer.name("sessionMediaId")
    stringAdapter.toJson(writer, value_.sessionMediaId)
    writer.name("sessionChannel")
    stringAdapter.toJson(writer, value_.sessionChannel)
    writer.name("sessionChannelId")
    stringAdapter.toJson(writer, value_.sessionChannelId)
    writer.name("sessionEpisodeNumber")
    stringAdapter.toJson(writer, value_.sessionEpisodeNumber)
    writer.name("sessionEpisodeTitle")
    stringAdapter.toJson(writer, value_.sessionEpisodeTitle)
    writer.name("sessionGenres")
    stringAdapter.toJson(writer, value_.sessionGenres)
    writer.name("sessionPlaybackType")
    stringAdapter.toJson(writer, value_.sessionPlaybackType)
    writer.name("sessionManifestDomain")
    stringAdapter.toJson(writer, value_.sessionManifestDomain)
    writer.name("sessionSeasonNumber")
    stringAdapter.toJson(writer, value_.sessionSeasonNumber)
    writer.name("sessionTitle")
    stringAdapter.toJson(writer, value_.sessionTitle)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
