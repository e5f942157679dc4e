/*
 * Turns player events into calls on a QoeClient and debug log lines. Each report method casts
 * eventListener's delegate to QoeClient, launches the matching client callback in that client's
 * scope, then logs the event through QoeEventDispatcher without waiting for the launched
 * coroutine. The methods that take Statistics first pack its non-null fields into a map keyed 0 to
 * 4, in the order bitrate, resolution, framerate, codec, language. eventListener must be assigned
 * before any report call.
 */
package net.landevan.soeasy.qoe.core

import app.qoe.model.Statistics
import kotlinx.coroutines.launch

/**
 * An abstract base class that defines and reports QoE player events.
 */
abstract class QoePlayerEventReporter {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and if its
     * delegate is not a QoeClient every report method fails with ClassCastException.
     */
    lateinit var eventListener: DelegatingWrapper

    fun reportStart(statistics: Statistics) {
        // Absent fields are left out rather than stored as null, so a Statistics with only bitrate
        // "2000" and codec "avc" gives the map {0=2000, 3=avc}, and the log line shows null for
        // keys 1, 2 and 4.
        val data: HashMap<Int, String> = HashMap()
        statistics.bitrate?.let { data.put(0, it) }
        statistics.resolution?.let { data.put(1, it) }
        statistics.framerate?.let { data.put(2, it) }
        statistics.codec?.let { data.put(3, it) }
        statistics.language?.let { data.put(4, it) }
        val client = eventListener.delegate as QoeClient
        // The callback runs asynchronously in the client's scope, so the log line below can be
        // written before onStart has run.
        client.scope.launch { client.onStart(data) }
        QoeEventDispatcher.log(
            "onPlaybackStart: Bitrate ${data[0]} | Resolution ${data[1]} | Framerate ${data[2]} | Codec ${data[3]} | Language ${data[4]}"
        )
    }

    /**
     * Builds the same five-key map as reportStart and hands it to onStop.
     */
    fun reportStop(statistics: Statistics) {
        val data: HashMap<Int, String> = HashMap()
        statistics.bitrate?.let { data.put(0, it) }
        statistics.resolution?.let { data.put(1, it) }
        statistics.framerate?.let { data.put(2, it) }
        statistics.codec?.let { data.put(3, it) }
        statistics.language?.let { data.put(4, it) }
        val client = eventListener.delegate as QoeClient
        client.scope.launch { client.onStop(data) }
        QoeEventDispatcher.log(
            "onStop: Bitrate ${data[0]} | Resolution ${data[1]} | Framerate ${data[2]} | Codec ${data[3]} | Language ${data[4]}"
        )
    }

    /**
     * Sends no statistics.
     */
    fun reportBufferBegin() {
        val client = eventListener.delegate as QoeClient
        client.scope.launch { client.onBufferBegin() }
        QoeEventDispatcher.log("onBufferBegin")
    }

    fun reportBufferEnd(statistics: Statistics) {
        val data: HashMap<Int, String> = HashMap()
        statistics.bitrate?.let { data.put(0, it) }
        statistics.resolution?.let { data.put(1, it) }
        statistics.framerate?.let { data.put(2, it) }
        statistics.codec?.let { data.put(3, it) }
        statistics.language?.let { data.put(4, it) }
        val client = eventListener.delegate as QoeClient
        client.scope.launch { client.onBufferEnd(data) }
        QoeEventDispatcher.log(
            "onBufferEnd: Bitrate ${data[0]} | Resolution ${data[1]} | Framerate ${data[2]} | Codec ${data[3]} | Language ${data[4]}"
        )
    }

    fun reportSeekBegin(position: Long) {
        val client = eventListener.delegate as QoeClient
        client.scope.launch { client.onSeekBegin(position) }
        QoeEventDispatcher.log("onSeekBegin at $position")
    }

    fun reportSeekEnd(position: Long) {
        val client = eventListener.delegate as QoeClient
        client.scope.launch { client.onSeekEnd(position) }
        QoeEventDispatcher.log("onSeekEnd at $position")
    }

    fun reportPause() {
        val client = eventListener.delegate as QoeClient
        client.scope.launch { client.onPause() }
        QoeEventDispatcher.log("onPause")
    }

    fun reportResume() {
        val client = eventListener.delegate as QoeClient
        client.scope.launch { client.onResume() }
        QoeEventDispatcher.log("onResume")
    }

    /**
     * Sends the whole statistics map to onSizeChanged, not only the resolution.
     */
    fun reportSizeChanged(statistics: Statistics) {
        val data: HashMap<Int, String> = HashMap()
        statistics.bitrate?.let { data.put(0, it) }
        statistics.resolution?.let { data.put(1, it) }
        statistics.framerate?.let { data.put(2, it) }
        statistics.codec?.let { data.put(3, it) }
        statistics.language?.let { data.put(4, it) }
        val client = eventListener.delegate as QoeClient
        client.scope.launch { client.onSizeChanged(data) }
        QoeEventDispatcher.log(
            "onSizeChanged: Bitrate ${data[0]} | Resolution ${data[1]} | Framerate ${data[2]} | Codec ${data[3]} | Language ${data[4]}"
        )
    }
}
