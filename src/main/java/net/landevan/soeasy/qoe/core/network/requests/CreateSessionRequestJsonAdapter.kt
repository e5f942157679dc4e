/*
 * Hand-written Moshi adapter for CreateSessionRequest. Reading walks the object once, matches each
 * key against a fixed option table, keeps each value in a local, and clears one bit per key seen
 * in an int mask. The mask then chooses between the plain constructor and a default-arguments
 * constructor found by reflection and cached across calls. Writing emits all twenty keys in the
 * same order. Option order, mask bits and the constructor signature must stay aligned with the
 * data class.
 */
package net.landevan.soeasy.qoe.core.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The Moshi instance is used only to get the String adapter; the cached constructor is the only
 * state kept between calls.
 */
class CreateSessionRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateSessionRequest>() {
    /**
     * Key order here sets the indexes that selectName returns, and index i pairs with mask bit i
     * below, so inserting or reordering a name means renumbering every branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId",
        "deviceOsVersion", "deviceModel", "deviceCustomType", "deviceSdkVersion", "deviceAppVersion",
        "deviceType", "playerType", "playerVersion", "sessionMediaId", "sessionChannel",
        "sessionChannelId", "sessionEpisodeNumber", "sessionEpisodeTitle", "sessionGenres",
        "sessionPlaybackType", "sessionManifestDomain", "sessionSeasonNumber", "sessionTitle",
        "userId")

    /**
     * All twenty properties are String? with no qualifiers, so this one adapter serves every
     * field; the field name is only used in Moshi's error messages if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deviceId",
    )

    @Volatile
    private var constructorRef: Constructor<CreateSessionRequest>? = null

    /**
     * The capacity of 42 is the exact output length: 21 for the prefix, 20 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CreateSessionRequest").append(')')
    }

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value. Every local
     * starts null, matching the data class defaults, so an absent key gives the same value on
     * either constructor path.
     */
    override fun fromJson(reader: JsonReader): CreateSessionRequest {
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
        // All 32 bits start set, and bit i is cleared when key i is read. A bit still set in the
        // low 20 marks a parameter that should take its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index for a known key, or -1 for any other key, which
            // it leaves unconsumed.
            when (reader.selectName(options)) {
                0 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    // The bit is cleared whatever value the adapter returned, so the mask records
                    // which keys were present, not what they contained.
                    mask = mask and 0b1.inv()
                }
                //0b10
                1 -> {
                    deviceOsVersion = stringAdapter.fromJson(reader)
                    mask = mask and 0b10.inv()
                }
                //0b100
                2 -> {
                    deviceModel = stringAdapter.fromJson(reader)
                    mask = mask and 0b100.inv()
                }
                //0b1000
                3 -> {
                    deviceCustomType = stringAdapter.fromJson(reader)
                    mask = mask and 0b1000.inv()
                }
                //0b10000
                4 -> {
                    deviceSdkVersion = stringAdapter.fromJson(reader)
                    mask = mask and 0b10000.inv()
                }
                //0b100000
                5 -> {
                    deviceAppVersion = stringAdapter.fromJson(reader)
                    mask = mask and 0b100000.inv()
                }
                //0x0000040
                6 -> {
                    deviceType = stringAdapter.fromJson(reader)
                    mask = mask and 0b1000000.inv()
                }
                //0x0000080
                7 -> {
                    playerType = stringAdapter.fromJson(reader)
                    mask = mask and 0b10000000.inv()
                }
                //0x0000100
                8 -> {
                    playerVersion = stringAdapter.fromJson(reader)
                    mask = mask and 0b100000000.inv()
                }
                //0x0000200
                9 -> {
                    sessionMediaId = stringAdapter.fromJson(reader)
                    mask = mask and 0b1000000000.inv()
                }
                //0x0000400
                10 -> {
                    sessionChannel = stringAdapter.fromJson(reader)
                    mask = mask and 0b10000000000.inv()
                }
                //0x0000800
                11 -> {
                    sessionChannelId = stringAdapter.fromJson(reader)
                    mask = mask and 0b100000000000.inv()
                }
                //0x0001000
                12 -> {
                    sessionEpisodeNumber = stringAdapter.fromJson(reader)
                    mask = mask and 0b1000000000000.inv()
                }
                //0x0002000
                13 -> {
                    sessionEpisodeTitle = stringAdapter.fromJson(reader)
                    mask = mask and 0b10000000000000.inv()
                }
                //0x0004000
                14 -> {
                    sessionGenres = stringAdapter.fromJson(reader)
                    mask = mask and 0b100000000000000.inv()
                }
                //0x0008000
                15 -> {
                    sessionPlaybackType = stringAdapter.fromJson(reader)
                    mask = mask and 0b1000000000000000.inv()
                }
                //0x0010000
                16 -> {
                    sessionManifestDomain = stringAdapter.fromJson(reader)
                    mask = mask and 0b10000000000000000.inv()
                }
                //0x0020000
                17 -> {
                    sessionSeasonNumber = stringAdapter.fromJson(reader)
                    mask = mask and 0b100000000000000000.inv()
                }
                //0x0040000
                18 -> {
                    sessionTitle = stringAdapter.fromJson(reader)
                    mask = mask and 0b1000000000000000000.inv()
                }
                //0x0080000
                19 -> {
                    userId = stringAdapter.fromJson(reader)
                    // Bit 19 is the highest one used. When all twenty keys are read, bits 0
                    // through 19 are cleared and the mask becomes 0xFFF00000.
                    mask = mask and 0b10000000000000000000.inv()
                }
                -1 -> {
                    // The name and then the value must both be skipped to keep the reader on the
                    // next key, so extra fields are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // -1048576 is 0xFFF00000, reached only when every key was present. Example: if userId is
        // missing, bit 19 stays set, the mask is 0xFFF80000 (-524288), and the reflective branch
        // runs.
        if (mask == -1048576) {
            // All parameters with defaults are set, invoke the constructor directly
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
        } else {
            // The lookup targets Kotlin's synthetic default-arguments constructor: the twenty
            // declared parameters, then the int mask and a DefaultConstructorMarker, which is
            // passed as null. getDeclaredConstructor throws NoSuchMethodException if the data
            // class no longer matches this signature.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CreateSessionRequest> = this.constructorRef ?:
            CreateSessionRequest::class.java.getDeclaredConstructor(
                String::class.java,   // deviceId
                String::class.java,   // deviceOsVersion
                String::class.java,   // deviceModel
                String::class.java,   // deviceCustomType
                String::class.java,   // deviceSdkVersion
                String::class.java,   // deviceAppVersion
                String::class.java,   // deviceType
                String::class.java,   // playerType
                String::class.java,   // playerVersion
                String::class.java,   // sessionMediaId
                String::class.java,   // sessionChannel
                String::class.java,   // sessionChannelId
                String::class.java,   // sessionEpisodeNumber
                String::class.java,   // sessionEpisodeTitle
                String::class.java,   // sessionGenres
                String::class.java,   // sessionPlaybackType
                String::class.java,   // sessionManifestDomain
                String::class.java,   // sessionSeasonNumber
                String::class.java,   // sessionTitle
                String::class.java,   // userId
                Int::class.javaPrimitiveType,  // mask
                DefaultConstructorMarker::class.java
            ).also {
                // Caching lets later partial reads skip the reflective lookup.
                this.constructorRef = it
            }

            // There are unsettable defaults. Mask those and use the
            // constructor that supports defaults.
            return localConstructor.newInstance(deviceId,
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
                  mask,
                  null)
        }
    }

    /**
     * Every property is written, null or not, in the same order as the option table.
     */
    override fun toJson(
        writer: JsonWriter, value: CreateSessionRequest?
    ) {
        // This rejects a null request only; null properties inside a request go through
        // stringAdapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is followed by exactly one value. A null property becomes a JSON null, which
        // Moshi's writer drops together with its name unless serializeNulls is on.
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("deviceOsVersion")
        stringAdapter.toJson(writer, value.deviceOsVersion)
        writer.name("deviceModel")
        stringAdapter.toJson(writer, value.deviceModel)
        writer.name("deviceCustomType")
        stringAdapter.toJson(writer, value.deviceCustomType)
        writer.name("deviceSdkVersion")
        stringAdapter.toJson(writer, value.deviceSdkVersion)
        writer.name("deviceAppVersion")
        stringAdapter.toJson(writer, value.deviceAppVersion)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value.deviceType)
        writer.name("playerType")
        stringAdapter.toJson(writer, value.playerType)
        writer.name("playerVersion")
        stringAdapter.toJson(writer, value.playerVersion)
        writer.name("sessionMediaId")
        stringAdapter.toJson(writer, value.sessionMediaId)
        writer.name("sessionChannel")
        stringAdapter.toJson(writer, value.sessionChannel)
        writer.name("sessionChannelId")
        stringAdapter.toJson(writer, value.sessionChannelId)
        writer.name("sessionEpisodeNumber")
        stringAdapter.toJson(writer, value.sessionEpisodeNumber)
        writer.name("sessionEpisodeTitle")
        stringAdapter.toJson(writer, value.sessionEpisodeTitle)
        writer.name("sessionGenres")
        stringAdapter.toJson(writer, value.sessionGenres)
        writer.name("sessionPlaybackType")
        stringAdapter.toJson(writer, value.sessionPlaybackType)
        writer.name("sessionManifestDomain")
        stringAdapter.toJson(writer, value.sessionManifestDomain)
        writer.name("sessionSeasonNumber")
        stringAdapter.toJson(writer, value.sessionSeasonNumber)
        writer.name("sessionTitle")
        stringAdapter.toJson(writer, value.sessionTitle)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        // When nulls were dropped, reading this output back finds keys missing, so fromJson takes
        // the reflective branch instead of the plain constructor.
        writer.endObject()
    }
}
