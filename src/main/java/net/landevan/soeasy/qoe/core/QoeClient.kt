/*
 * Keeps one player session's state: initialize stores media and device info and launches session
 * creation once on a background scope, and each on* event method forwards its arguments to a
 * matching send function.
 */
package net.landevan.soeasy.qoe.core

import android.content.Context

import app.qoe.model.DeviceInfo
import app.qoe.model.MediaInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import net.landevan.soeasy.qoe.core.network.Api

class QoeClient {

	/**
	 * SupervisorJob keeps one failed launched coroutine from cancelling the scope or the other
	 * work running in it.
	 */
	internal val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
	/**
	 * ApiProvider is built on the first read of api, not when the client is constructed.
	 */
	private val apiHolder = lazy { ApiProvider() }
	internal val api: Api get() = apiHolder.value

	/**
	 * What the player's reporter holds: its delegate is this client.
	 */
	val eventListener = DelegatingWrapper(this, 0)

	internal var deviceInfo: DeviceInfo? = null
	internal var mediaInfo = MediaInfo()
	internal var sessionId: String? = null
	private var pendingInit = true

	fun initialize(context: Context, playerVersion: String, userId: String?, mediaInfo: MediaInfo, deviceInfo: DeviceInfo) {
		// Later calls are no-ops.
		if (!pendingInit) {
			return
		}

		QoeEventDispatcher.log("Init")
		this.mediaInfo = mediaInfo
		this.deviceInfo = deviceInfo

		// Opens the session on the backend; on failure sessionId stays null.
		scope.launch {
			createSession(context, "ExoPlayer", playerVersion, userId)
		}
		// Set after launch returns, which does not wait for createSession, so a second call
		// returns early even while the session is still being created.
		pendingInit = false
	}

	suspend fun onStart(data: MutableMap<Int, String>) = sendStartEvent(data)
	suspend fun onStop(data: MutableMap<Int, String>) = sendStopEvent(data)
	suspend fun onBufferBegin() = sendBufferBeginEvent()
	suspend fun onBufferEnd(data: MutableMap<Int, String>) = sendBufferEndEvent(data)
	suspend fun onSeekBegin(position: Long) = sendSeekBeginEvent(position)
	suspend fun onSeekEnd(position: Long) = sendSeekEndEvent(position)
	suspend fun onPause() = sendPauseEvent()
	suspend fun onResume() = sendResumeEvent()
	suspend fun onSizeChanged(data: MutableMap<Int, String>) = sendSizeChangedEvent(data)
	suspend fun onComplete() = sendCompleteEvent()
	/**
	 * A null message is sent as an empty string.
	 */
	suspend fun onError(code: String, message: String?) = sendErrorEvent(code, message.orEmpty())
}
