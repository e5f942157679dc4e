package app.core.util

import contentmodules.ContentModule
import analytics.EventLogger
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import bitmap.BitmapKey
import bytes.Buffer
import codegen.TranslatedType
import com.landevan.locpush.Completable
import com.bumptech.glide.load.EncodeStrategy
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.squareup.kotlinpoet.TypeName
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XNullability
import decoding.ResetListener
import encoding.DataEncoder
import encoding.Options
import engine.PooledResource
import engine.Resource
import focus.ChildFocusListener
import gif.GifDrawable
import image.BitmapCallback
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap
import logging.AppLogger
import okhttp3.Protocol
import okio.ByteString
import okio.internal.decodeHexDigit
import org.json.JSONObject
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoField
import pool.ObjectFactory
import settings.FeatureFlags
import settings.SessionSettings
import settings.Settings
import settings.SettingsParser
import storage.StorageManager
import tasks.Task
import tasks.TaskContinuation
import temporal.TemporalAccessor
import temporal.TemporalQuery
import temporal.TemporalValue
import time.TimeProvider
import app.timing.TimeSource
import typenames.JavaTypeName
import util.ByteBufferUtil

/**
 * [CoreHelpers] provide implementations for reused interfaces, the behaviour being selected by [kind]
 */
class CoreHelpers(val kind: Int) :
    ContentModule,
    TimeSource,
    ObjectFactory<Any>,
    TaskContinuation<Any?, Any?>,
    EventLogger,
    BitmapCallback,
    TemporalQuery<Any?>,
    DataEncoder<Any?>,
    ResetListener,
    SettingsParser,
    Completable,
    ChildFocusListener,
    ObjectConstructor<Any>
{

    /**
     * This constructor always sets kind to 14.
     */
    constructor(storageManager: StorageManager, samWithReceiverResolvers: List<Any?>) : this(14) {
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    override fun getTimestamp(): Long {
        return System.currentTimeMillis()
    }

    override fun onError(error: Throwable?): Unit {
    }

    override fun onComplete(): Unit {
    }

    override fun construct(): Any {
        // kind 27 gives a deque, 28 a concurrent map, any other kind a LinkedTreeMap.
        when (this.kind) {
            27 -> return ArrayDeque<Any?>()
            28 -> return ConcurrentHashMap<Any, Any>()
            else -> return LinkedTreeMap<Any, Any>()
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Only kind 8 logs a failed task; every kind returns null.
        when (this.kind) {
            8 -> {
                if (!task.isSuccessful()) {
                    Log.e(
                        "FirebaseCrashlytics",
                        "Error fetching settings.",
                        task.exception,
                    )
                }
                return null
            }
            else -> return null
        }
    }

    override fun write(
        data: Any?,
        file: File?,
        options: Options?,
    ): Boolean {
        // data must be a Resource holding a GifDrawable, or these casts throw.
        val gifDrawable = (data as Resource<*>).get() as GifDrawable
        var result = true
        try {
            // asReadOnlyBuffer shares the bytes but has its own position, so writing the file
            // leaves the decoder's buffer position where it was.
            ByteBufferUtil.toFile(gifDrawable.state.frameLoader.decoder.rawData.asReadOnlyBuffer(), file)
        } catch (e: IOException) {
            // An IOException yields false; the warning is logged only when the GifEncoder tag
            // allows WARN.
            result = false
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
        }
        return result
    }

    override fun getEncodeStrategy(options: Options?): EncodeStrategy {
        // SOURCE matches write, which stores the raw GIF bytes rather than re-encoding frames.
        return EncodeStrategy.SOURCE
    }

    override fun onBitmapReceived(
        key: BitmapKey?,
        bitmap: Bitmap,
    ): Unit {
    }

    override fun onReset(): Unit {
    }

    override fun create(): Any {
        return PooledResource()
    }

    override fun queryFrom(temporal: TemporalAccessor): Any? {
        when (this.kind) {
            // LocalDate.from throws when no date can be derived from the temporal.
            15 -> return LocalDate.from(temporal)
            18 -> return temporal.query(this) as TemporalValue?
            else -> {
                val field = ChronoField.EPOCH_DAY
                // Returns null rather than throwing when the temporal has no epoch day.
                return if (temporal.isSupported(field)) LocalDate.ofEpochDay(temporal.getLong(field)) else null
            }
        }
    }

    override fun onAnalyticsEvent(eventParams: Bundle?): Unit {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null as Throwable?,
            )
        }
    }

    override fun onRequestFocusInDescendants(
        direction: Int,
        previouslyFocusedRect: Rect?,
    ): Unit {
        AppLogger.debug("onRequestFocusInDescendants direction=" + direction + " previouslyFocusedRect=" + previouslyFocusedRect)
    }

    override fun onRequestChildFocus(
        child: View,
        focused: View,
    ): Unit {
        AppLogger.debug("onRequestChildFocus: child=" + child + " focused=" + focused)
    }

    override fun parseSettings(
        currentTimeProvider: TimeProvider,
        json: JSONObject,
    ): Settings {
        json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // A missing "session" falls back to an empty object, so max_custom_exception_events
        // defaults to 8.
        val rateLimit = if (json.has("session")) {
            val sessionData: JSONObject = json.getJSONObject("session")
            SessionSettings(sessionData.optInt("max_custom_exception_events", 8), false)
        } else {
            val sessionData: JSONObject = JSONObject()
            SessionSettings(sessionData.optInt("max_custom_exception_events", 8), false)
        }

        // Unlike the other keys, "features" is required: getJSONObject throws JSONException when
        // it is missing.
        val featureFlagData: JSONObject = json.getJSONObject("features")
        val features = FeatureFlags(
            featureFlagData.optBoolean("collect_reports", true),
            featureFlagData.optBoolean("collect_anrs", false),
        )

        // Without an explicit expiry the settings expire after the cache duration (seconds)
        val expiresAtMillis = if (json.has("expires_at")) {
            // expires_at is used as given, with no current time added.
            json.optLong("expires_at")
        } else {
            // For example, the default cache_duration of 3600 gives now + 3,600,000 ms.
            cacheDuration * 1000L + System.currentTimeMillis()
        }
        return Settings(
            expiresAtMillis,
            rateLimit,
            features,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds,
        )
    }

    companion object {

        @JvmStatic
        fun decodeHex(hex: String): ByteString {
            // Odd lengths are rejected, since each byte needs two hex digits.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                val d1 = decodeHexDigit(hex[i * 2]) shl 4
                val d2 = decodeHexDigit(hex[i * 2 + 1])
                // For example, "ff" gives 15 shl 4 + 15 = 255, which toByte wraps to -1.
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }
        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            val byteString = ByteString(s.toByteArray())
            // Storing s as the cached text lets a later read of utf8 skip decoding the bytes.
            byteString.utf8 = s
            return byteString
        }
        @JvmStatic
        fun wrapBytes(data: ByteArray): ByteString {
            // Copying keeps later changes to data out of the returned ByteString.
            val copy = data.copyOf()
            return ByteString(copy)
        }
        @JvmStatic
        fun isDalvik(): Boolean {
            // True only when the java.vm.name property is exactly "Dalvik".
            return "Dalvik" == System.getProperty("java.vm.name")
        }
        @JvmStatic
        fun createTranslatedType(
            javaTypeName: JavaTypeName,
            kotlinTypeName: TypeName,
            nullability: XNullability,
        ): TranslatedType {
            return TranslatedType(javaTypeName, kotlinTypeName, nullability)
        }
        @JvmStatic
        fun protocolNames(protocols: List<Protocol>): List<String> {
            // HTTP/1.0 is dropped; for example, [HTTP_1_1, H2] gives "http/1.1" and "h2", which
            // encodeProtocols writes as 8 "http/1.1" 2 "h2".
            return protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
        }

        // Each protocol name is written prefixed by its length
        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val result = Buffer()
            for (protocol in protocolNames(protocols)) {
                // The length goes in a single byte and counts chars, so each name must be ASCII
                // and shorter than 256.
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            return result.readByteArray(result.size)
        }
        @JvmStatic
        fun decodeBase64(input: String): ByteString? {
            // Subtract padding if present.
            var limit = input.length
            // Only trailing '=' and whitespace are stripped; an '=' before real data reaches the
            // else branch and fails the decode.
            while (limit > 0) {
                val c = input[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }

            // Upper bound on the output, as every 4 chars give 3 bytes. Inner whitespace still
            // counts toward limit, so the array can be too long and the copy at the end trims it.
            // Long math keeps limit * 6 from overflowing.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0

            var word = 0
            var pos = 0
            while (pos < limit) {
                val c = input[pos]

                val bits: Int
                when (c) {
                    in 'A'..'Z' -> bits = c - 'A' // A..Z
                    in 'a'..'z' -> bits = c - 'a' + 26 // a..z
                    in '0'..'9' -> bits = c - '0' + 52 // 0..9

                    '+', '-' -> bits = 62

                    '/', '_' -> bits = 63

                    '\n', '\r', ' ', '\t' -> {
                        pos++
                        continue
                    }

                    else -> return null
                }

                // Append this char's 6 bits to the word.
                word = (word shl 6) or bits

                inCount++

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                if (inCount % 4 == 0) {
                    // word keeps shifting past 32 bits, but each toByte keeps only 8 low bits, so
                    // only the last four chars (24 bits) count.
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }

                pos++
            }

            // For example, 6 chars: the first 4 already gave 3 bytes, the last 2 carry 12 bits and
            // give 1 more, 4 bytes in total.
            val lastWordChars = inCount % 4
            when (lastWordChars) {
                1 -> {
                    // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                    return null
                }
                2 -> {
                    // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                    word = word shl 12
                    out[outCount++] = (word shr 16).toByte()
                }
                3 -> {
                    // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }

            // If we sized our out byte array perfectly, we're done.
            if (outCount == out.size) return ByteString(out)

            // Copy the decoded bytes to a new, right-sized array.
            val prefix = out.copyOf(outCount)
            return ByteString(prefix)
        }
    }

}
