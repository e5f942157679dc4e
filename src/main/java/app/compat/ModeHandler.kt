package app.compat

import featuremodules.FeatureModule
import model.Loader
import model.LoaderFactory
import model.LoaderRegistry
import model.RemoteUrl
import loaders.ErrorEventFactory
import video.RetrieverSource
import diskcache.CacheKey
import diskcache.FileCache
import common.CacheWriter
import common.TaskResults
import keys.KeyDigestUpdater
import lifecycle.FrameListener
import lifecycle.StartStopListener
import temporal.DateTimeAccessor
import temporal.DateTimeQuery
import temporal.ZoneRef
import crash.StackTraceTrimmer
import filesystem.nio.FsPath
import fs.PathBuffer
import logging.AppLogger
import tasks.DismissCallback
import tasks.Dismissible
import focus.ChildFocusListener
import com.landevan.locpush.Action
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.gson.internal.ObjectConstructor
import store.Cache
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.view.View
import java.io.File
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.TreeMap
import java.util.TreeSet
import okio.internal.c_2
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoField

// Most members behave differently depending on [mode].
class ModeHandler : FileCache, KeyDigestUpdater, LoaderFactory, Dismissible, RetrieverSource, DateTimeQuery,
    FrameListener, StackTraceTrimmer, Action, ChildFocusListener, ObjectConstructor<Any>, Cache, FeatureModule {
    companion object {
        @JvmStatic
        fun sourceFromFile(file: File): FsPath {
            return file.toString().sourceFromString(false)
        }

        @JvmStatic
        fun String.sourceFromString(normalize: Boolean): FsPath = c_2.d(PathBuffer().apply {
            writeString(this@sourceFromString)
        }, normalize)

        // Binary search over newline-separated entries for one equal to the rules from ruleIndex on, joined by dots.
        @JvmStatic
        fun lookupRule(bytes: ByteArray, rules: Array<ByteArray>, ruleIndex: Int): String? {
            // Entries must be sorted by unsigned byte value, non-empty, and each ended by a
            // newline, including the last, or the forward scan runs past the array.
            var limit = bytes.size
            var start = 0
            while (start < limit) {
                var packIndex = (start + limit) / 2
                // Walk back to the newline before the midpoint; -1 means the first entry.
                while (packIndex > -1 && bytes[packIndex] != 10.toByte()) {
                    packIndex--
                }
                val pos = packIndex + 1
                var length = 1
                var end: Int
                while (true) {
                    end = pos + length
                    if (bytes[end] == 10.toByte()) break
                    length++
                }
                val ruleSize = end - pos
                var pos3 = ruleIndex
                var expectDot = false
                var ruleOffset = 0
                var matchLength = 0
                var compareResult: Int
                while (true) {
                    val ruleByte: Int
                    if (expectDot) {
                        ruleByte = 46
                        expectDot = false
                    } else {
                        ruleByte = rules[pos3][ruleOffset].toInt() and 0xff
                    }
                    // Positive means the target sorts after this entry, negative before it.
                    compareResult = ruleByte - (bytes[pos + matchLength].toInt() and 0xff)
                    if (compareResult != 0) break
                    matchLength++
                    ruleOffset++
                    if (matchLength == ruleSize) break
                    if (rules[pos3].size != ruleOffset) continue
                    if (pos3 == rules.size - 1) break
                    pos3++
                    expectDot = true
                    // Set to -1 because the increment after the dot byte brings it to 0 for the
                    // next rule.
                    ruleOffset = -1
                }
                // A result of 0 here means one side ran out; only both running out together is a
                // match.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        start = end + 1
                        continue
                    }
                    val ruleCount = ruleSize - matchLength
                    var remainingParts = rules[pos3].size - ruleOffset
                    for (rulePosition in pos3 + 1 until rules.size) {
                        remainingParts += rules[rulePosition].size
                    }
                    // Rule bytes left means the target is longer and sorts after; entry bytes left
                    // means it sorts before. For rules ["b","c"], the entry "b.c" is returned.
                    if (remainingParts >= ruleCount) {
                        if (remainingParts <= ruleCount) {
                            val charset = StandardCharsets.UTF_8
                            return String(bytes, pos, ruleSize, charset)
                        }
                        start = end + 1
                        continue
                    }
                }
                // The target sorts before this entry, so the search continues in the lines above
                // it.
                limit = packIndex
            }
            return null
        }
    }

    @JvmField
    val mode: Int

    constructor(mode: Int) {
        this.mode = mode
    }

    constructor(context: Context) {
        this.mode = 14
        ImageHints(-1, 0, 0)
    }

    override fun queryFrom(accessor: DateTimeAccessor): Any? {
        when (mode) {
            // Returns only region IDs; a fixed ZoneOffset yields null.
            16 -> {
                val id = accessor.query(ZoneRef.ZONE_ID) as ZoneId?
                return if (id == null || id is ZoneOffset) null else id
            }
            17 -> return accessor.query(this) as ZoneId?
            18 -> {
                // Falls back to the offset when no region ID is present.
                val id = accessor.query(ZoneRef.ZONE_ID) as ZoneId?
                return id ?: accessor.query(ZoneRef.OFFSET) as ZoneId?
            }
            else -> {
                // Any other mode builds a LocalTime, but only when nano-of-day is available.
                val supported = ChronoField.NANO_OF_DAY
                if (accessor.isSupported(supported)) {
                    val nanos = accessor.getLong(supported)
                    return LocalTime.ofNanoOfDay(nanos)
                }
                return null
            }
        }
    }

    override fun initialize(retriever: MediaMetadataRetriever, source: Any?) {
        val i = mode
        // Mode 12 expects an AssetFileDescriptor and passes its offset and length so that only the
        // asset's range is read. Other modes expect a ParcelFileDescriptor. A mismatched source
        // throws ClassCastException.
        if (i != 12) {
            val descriptor = source as ParcelFileDescriptor
            retriever.setDataSource(descriptor.fileDescriptor)
        } else {
            val target = source as AssetFileDescriptor
            retriever.setDataSource(target.fileDescriptor, target.startOffset, target.length)
        }
    }

    override fun accept(value: Any?) {
    }

    override fun build(registry: LoaderRegistry): Loader {
        return ErrorEventFactory(registry.build(RemoteUrl::class.java, InputStream::class.java))
    }

    override fun update(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest) {
    }

    override fun trim(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Keeps the first and last 512 frames. For 3000 frames, indices 0..511 and 2488..2999
        // survive and the middle is dropped.
        if (elements.size <= 1024) {
            return elements
        }
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        return trimmed
    }

    override fun removeListener(listener: StartStopListener) {
    }

    override fun put(key: CacheKey, writer: CacheWriter) {
    }

    /**
     * The listener is started at once, and removeListener does nothing, so no stop is ever sent.
     */
    override fun addListener(listener: StartStopListener) {
        listener.onStart()
    }

    /**
     * put discards every write, so this lookup always misses.
     */
    override fun get(key: CacheKey): File? {
        return null
    }

    override fun onResult(result: Any?): DismissCallback {
        return TaskResults.forValue(true)
    }

    override fun construct(): Any {
        val i = mode
        // 26 gives a TreeSet, 27 an ArrayList, and any other mode a TreeMap. The tree collections
        // need comparable elements.
        if (i != 26) {
            if (i == 27) {
                return ArrayList<Any>()
            }
        } else {
            return TreeSet<Any>()
        }
        return TreeMap<Any, Any>()
    }

    fun defaultValue(): Long {
        return 0L
    }

    fun minValue(): Long? {
        return null
    }

    fun maxValue(): Long? {
        return null
    }

    fun stepValue(): Long? {
        return null
    }

    override fun trigger() {
    }

    override fun onRequestChildFocus(child: View, focused: View) {
        AppLogger.log("onRequestChildFocus: child=" + child + " focused=" + focused)
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?) {
        AppLogger.log("onRequestFocusInDescendants direction=" + direction + " previouslyFocusedRect=" + previouslyFocusedRect)
    }
}
