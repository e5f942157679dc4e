package jobs

import android.app.NotificationManager
import android.content.Context
import app.prefs.PrefsHelper
import backend.LocalBackend
import com.google.firebase.messaging.RemoteMessage
import com.lorlerex.torbevia.services.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartedApp

/** Job 26: the push token reaches the push server; a push message with a deep link is shown as a notification. */
@RunWith(AppTestRunner::class)
class PushJobTest {
    @Test
    fun tokenRegisteredAndMessageShown() {
        StartedApp.launch()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("fcm-token-1")
        StartedApp.idle(2)
        println("PUSH tokens=" + LocalBackend.pushTokens())
        println("PUSH reqs=" + LocalBackend.requests().filter { "/api/mobile/" in it })
        assertTrue(LocalBackend.pushTokens().toString(), "fcm-token-1" in LocalBackend.pushTokens().values)

        service.onMessageReceived(RemoteMessage.Builder("push@local").setData(mapOf(
            "source" to "1", "id" to "7", "campaign_id" to "11", "message" to "0", "title" to "Sports Pack offer",
            "body" to "Use code WELCOME20", "action_type" to "6", "action_data" to "exampleapp://details?vodId=5002",
        )).build())
        StartedApp.idle(2)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.map { it.extras.getCharSequence("android.title")?.toString() }
        println("PUSH notifications=$shown")
        assertEquals(listOf("Sports Pack offer"), shown)
        assertTrue(PrefsHelper.getPrefs().getBoolean("shouldLoginForDeeplink", false))
    }
}
