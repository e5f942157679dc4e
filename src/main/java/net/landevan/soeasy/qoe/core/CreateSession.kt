/*
 * Registers a playback session with the backend and starts the event stream for it. It reads the
 * device id, the OS and model strings, and the device class from Android APIs, and reads app,
 * media and custom-type details from the QoeClient. These go into a CreateSessionRequest. On a
 * successful response it stores the returned id as the client's sessionId, then launches
 * sendPreparedEvent on the client's scope. Every failure, including a timeout, is printed and
 * swallowed, so callers are never thrown to.
 */
package net.landevan.soeasy.qoe.core

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import net.landevan.soeasy.qoe.core.enums.DeviceType
import net.landevan.soeasy.qoe.core.network.requests.CreateSessionRequest

internal suspend fun QoeClient.createSession(context: Context, playerType: String, playerVersion: String, userId: String?) {
    try {
        // The 5 second limit covers both building the request and the network call. The Prepared
        // event is launched on the client's own scope, not as a child of this block, so the
        // timeout does not cancel it.
        withTimeout(5_000) {
            // ANDROID_ID can be null, and that null is sent as deviceId.
            val deviceId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val deviceMake = "Android ${Build.VERSION.RELEASE}"
            val deviceVersion: String? = this@createSession.deviceInfo?.deviceAppVersion
            // TV UI mode wins first. Otherwise a LARGE or XLARGE screen layout goes to the density
            // check, and every other case counts as MOBILE.
            val type = run {
                val uiModeManager: UiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                when {
                    uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ->
                        DeviceType.TV
                    (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE -> {
                        // On API 30 and above this reads the system display metrics. Below that,
                        // metrics are filled only when the context is an Activity, so a
                        // non-Activity context leaves them unfilled.
                        fun isTablet(context: Context): Boolean {
                            var metrics = DisplayMetrics()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                metrics = Resources.getSystem().displayMetrics
                            } else {
                                (context as? Activity)?.windowManager?.defaultDisplay?.getMetrics(metrics)
                            }
                            val density: Int = metrics.densityDpi

                            // Only exact matches count: 160 (DEFAULT and MEDIUM), 213, 240 or 320
                            // dpi. A large-screen device at 480 dpi therefore ends up as MOBILE.
                            return density == DisplayMetrics.DENSITY_DEFAULT
                                || density == DisplayMetrics.DENSITY_HIGH
                                || density == DisplayMetrics.DENSITY_MEDIUM
                                || density == DisplayMetrics.DENSITY_TV
                                || density == DisplayMetrics.DENSITY_XHIGH
                        }

                        if (isTablet(context))
                            DeviceType.TABLET
                        else
                            DeviceType.MOBILE
                    }
                    else ->
                        DeviceType.MOBILE
                }
            }.toString()

            // Stays null when deviceInfo or its custom type is null.
            val deviceCustomType: String? = this@createSession.deviceInfo?.deviceCustomType?.toString()

            val deviceManufacturer: String? = "${Build.MANUFACTURER} ${Build.MODEL}"

            // Episode and season numbers become strings, and any null field is passed through as
            // null.
            val postModel = CreateSessionRequest(
                deviceId = deviceId,
                deviceOsVersion = deviceMake,
                deviceModel = deviceManufacturer,
                deviceCustomType = deviceCustomType,
                deviceSdkVersion = "1.0.2",
                deviceAppVersion = deviceVersion,
                deviceType = type,
                playerType = playerType,
                playerVersion = playerVersion,
                sessionMediaId = this@createSession.mediaInfo.mediaId,
                sessionChannel= this@createSession.mediaInfo.channel,
                sessionChannelId= this@createSession.mediaInfo.channelId,
                sessionEpisodeNumber= this@createSession.mediaInfo.episode?.toString(),
                sessionEpisodeTitle= this@createSession.mediaInfo.episodeTitle,
                sessionGenres= this@createSession.mediaInfo.genres,
                sessionPlaybackType= this@createSession.mediaInfo.playbackType?.value,
                sessionManifestDomain= this@createSession.mediaInfo.manifestDomain,
                sessionSeasonNumber= this@createSession.mediaInfo.season?.toString(),
                sessionTitle= this@createSession.mediaInfo.title,
                userId= userId
            )

            QoeEventDispatcher.log("Session $postModel")

            val response = this@createSession.api.createSession(postModel)

            // A failure response leaves sessionId unchanged and sends no Prepared event.
            if (response is ApiResponse.Success) {
                @Suppress("DEPRECATION")
                this@createSession.sessionId = response.data.data

                val source = this@createSession

                // sessionId is assigned before this launch, so the Prepared event carries the new
                // id.
                source.scope.launch {
                    source.sendPreparedEvent()
                }

                // The log line can appear before the launched event has actually been sent.
                QoeEventDispatcher.log("onPrepared")
            }

            return@withTimeout response
        }
    } catch (timeout: TimeoutCancellationException) {
        // This catch must come before the generic one, because TimeoutCancellationException is
        // itself an Exception and would otherwise be caught there.
        val toThrow = Exception("Create session request timed out")
        toThrow.printStackTrace()
    } catch (error: Exception) {
        error.printStackTrace()
    }
}
