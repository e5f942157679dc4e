/*
 * Opens a QoE session for the current playback. Within a five-second limit it gathers device
 * facts: the Android ID, the OS release and a TV, tablet or mobile class. It combines these with
 * the media and session info held by the QoeClient and posts them through
 * client.api.createSession. On success it stores the returned session id on the client and calls
 * eventListener.onPrepared. The send functions in this package put client.sessionId into every
 * event. Timeouts and other exceptions are printed and swallowed, which leaves sessionId
 * unchanged.
 */
package com.example.legacy_core

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.Settings
import android.util.DisplayMetrics
import com.example.legacy_core.enums.DeviceType
import com.example.legacy_core.network.requests.CreateSessionRequest
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.util.HashMap

internal suspend fun requestSession(
    client: QoeClient,
    context: Context,
    playerType: String,
    playerVersion: String,
    userId: String
) {
    try {
        // withTimeout cancels the block after 5000 ms and throws TimeoutCancellationException,
        // which is caught below.
        withTimeout(5000) {
            val ssId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val oSVersion = "Android " + Build.VERSION.RELEASE
            val cDeviceType: DeviceType
            val isn: String? = client.sessionInfo?.carrier
            // A null service throws here, and the general catch then ends the request without
            // creating a session.
            val uiModeManager =
                context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
                    ?: throw NullPointerException("null cannot be cast to non-null type android.app.UiModeManager")
            // TV by UI mode; tablet by large screen layout and known densities; otherwise mobile
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                cDeviceType = DeviceType.TV
            } else {
                // The tablet check runs only when the screen size is large or extra-large.
                if ((context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    var displayMetrics = DisplayMetrics()
                    // On large screens the context must be an Activity, otherwise this cast throws
                    // and the general catch ends the request.
                    val wm = (context as Activity).windowManager
                    // From API level 30 the metrics come from the system resources; below that
                    // they are read from the window's default display.
                    if (SDK_INT >= 30) {
                        displayMetrics = Resources.getSystem().displayMetrics
                    } else {
                        wm.defaultDisplay.getMetrics(displayMetrics)
                    }
                    val density = displayMetrics.densityDpi
                    // Only these five densities count as tablets. For example, a large screen at
                    // 320 dpi (XHIGH) becomes TABLET, while one at 480 dpi becomes MOBILE.
                    if (density == DisplayMetrics.DENSITY_DEFAULT
                        ||
                        density == DisplayMetrics.DENSITY_HIGH
                        ||
                        density == DisplayMetrics.DENSITY_MEDIUM
                        ||
                        density == DisplayMetrics.DENSITY_TV
                        ||
                        density == DisplayMetrics.DENSITY_XHIGH
                    ) {
                        cDeviceType = DeviceType.TABLET
                    } else {
                        cDeviceType = DeviceType.MOBILE
                    }
                } else cDeviceType = DeviceType.MOBILE
            }
            // AppVersion is the fixed text "1.0.4". ConnectionType and Isn become null when
            // client.sessionInfo is null.
            val createSessionRequest = CreateSessionRequest(
                ApplicationId = ssId,
                AppVersion = "1.0.4",
                ClientType = cDeviceType.toString(),
                CloudflareId = null,
                Resolution = client.mediaInfo.resolution,
                Channel = client.mediaInfo.channel,
                Codecs = null,
                ConnectionType = client.sessionInfo?.connectionType?.toString(),
                ContentId = client.mediaInfo.contentId,
                DeviceId = Build.MANUFACTURER + " " + Build.MODEL,
                Isn = isn,
                OsVersion = oSVersion,
                PlayerType = playerType,
                PlayerVersion = playerVersion,
                Protocol = client.mediaInfo.protocol,
                Framerate = null,
                StreamType = client.mediaInfo.streamType.value,
                StreamUrl = client.mediaInfo.streamUrl,
                Title = client.mediaInfo.title,
                UserNumber = userId
            )

            Logger.log(createSessionRequest.toString() + "Session ")

            // Only Success is handled. Any other ApiResponse leaves sessionId unchanged and does
            // not call onPrepared.
            when (val createSessionResponse = client.api.createSession(createSessionRequest)) {
                is ApiResponse.Success -> {

                    client.sessionId = createSessionResponse.data.sessionId
                    client.eventListener.onPrepared(quality = HashMap())
                    Logger.log("onPrepared")

                }
                else -> {}
            }
        }
    } catch (e: TimeoutCancellationException) {
        // TimeoutCancellationException is a subclass of Exception, so this catch must stay before
        // the general one to print its own message.
        Exception("Create session request timed out").printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
