package jobs

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.prefs.PrefsHelper
import backend.LocalBackend
import com.google.firebase.messaging.RemoteMessage
import com.lorlerex.torbevia.services.MyFirebaseMessagingService
import android.app.Activity
import android.app.Notification
import androidx.test.platform.app.InstrumentationRegistry
import com.lorlerex.details.view.DetailsFragment
import com.landevan.locpush.GetBannersCallback
import com.landevan.locpush.InboxCenter
import com.landevan.locpush.Locpush
import com.landevan.locpush.RichPageActivity
import android.webkit.WebView
import com.landevan.locpush.model.response.GetBannerResponse
import com.landevan.locpush.model.response.InboxMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartedApp

/** The push token reaches the push server; a push message with a deep link is shown as a notification. */
@RunWith(AppTestRunner::class)
class PushJobTest {
    @Test
    fun tokenRegisteredAndMessageShown() {
        StartedApp.launch()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("fcm-token-1")
        StartedApp.idle(2)
        // The registration goes to the push server on the push SDK's own threads: wait for it, at most 10 s more.
        StartedApp.until(10) { "fcm-token-1" in LocalBackend.pushTokens().values }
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

    /** A push message with a deep link (action 6), tapped once home is reached, opens the screen it names. */
    @Test
    fun deepLinkMessageOpensItsScreen() {
        val activity = StartedApp.launch()
        StartedApp.enterHome(activity)
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("fcm-token-2")
        StartedApp.idle(2)
        service.onMessageReceived(RemoteMessage.Builder("push@local").setData(mapOf(
            "source" to "1", "id" to "2", "campaign_id" to "11", "message" to "0", "title" to "Sports Pack offer",
            "body" to "Use code WELCOME20", "action_type" to "6", "action_data" to "exampleapp://details?vodId=5002",
        )).build())
        StartedApp.idle(2)
        tap(notification("Sports Pack offer"))
        val details = StartedApp.fragment(StartedApp.current(), DetailsFragment::class.java)
        println("PUSH deeplink fragments=" + StartedApp.fragments(StartedApp.current()))
        assertEquals("5002", details?.requireArguments()?.getString("vodId"))
    }

    /** The inbox lists the device's messages; tapping an inbox message's notification marks it read; a message deleted leaves the list. */
    @Test
    fun inboxListsReadsAndDeletes() {
        StartedApp.launch()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("fcm-token-3")
        StartedApp.idle(2)
        val inbox = Locpush.with().inboxCenter
        fun list() = runBlocking { inbox.getInbox(null, 10, 0, InboxCenter.Filter.DEFAULT, null, null, null) }.data!!.inboxList
        fun shown(messages: List<InboxMessage>) = messages.map { it.title + if (it.isRead) " (read)" else "" }
        assertEquals(listOf("New on demand", "Sports Pack offer", "Welcome (read)"), shown(list()))

        // Message type 2: a notification and an inbox message at once.
        service.onMessageReceived(RemoteMessage.Builder("push@local").setData(mapOf(
            "source" to "1", "id" to "2", "campaign_id" to "11", "message" to "2", "title" to "Sports Pack offer",
            "body" to "Use code WELCOME20", "action_type" to "5",
        )).build())
        StartedApp.idle(2)
        tap(notification("Sports Pack offer"))
        // The read mark goes to the push server on the push SDK's own threads: wait for it, at most 10 s.
        StartedApp.until(10) { list().any { it.title == "Sports Pack offer" && it.isRead } }
        assertEquals(listOf("New on demand", "Sports Pack offer (read)", "Welcome (read)"), shown(list()))

        runBlocking { inbox.deleteMessage(null, list().first { it.title == "New on demand" }) }
        assertEquals(listOf("Sports Pack offer (read)", "Welcome (read)"), shown(list()))
    }

    /** Banners asked for with a callback before any token is set: the missing token is reported once and no request goes out. */
    @Test
    fun bannersWithoutTokenFailOnce() {
        StartedApp.launch()
        val failures = java.util.concurrent.CopyOnWriteArrayList<String?>()
        Locpush.with().bannersCenter.getBanners(object : GetBannersCallback {
            override fun onBannerGot(response: GetBannerResponse) {}
            override fun onFailure(throwable: Throwable) { failures += throwable.message }
        }, "en", "home")
        StartedApp.idle(2)
        Thread.sleep(1000)
        assertEquals(listOf("You need to provide a jwt to use this feature."), failures.toList())
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().none { "/api/mobile/banners" in it })
    }

    /** A push message with a rich page (action 3) opens that page full screen when tapped; its close button closes it. */
    @Test
    fun richPageOpens() {
        StartedApp.launch()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("fcm-token-4")
        StartedApp.idle(2)
        val page = LocalBackend.start() + "pages/offer-12.html"
        service.onMessageReceived(RemoteMessage.Builder("push@local").setData(mapOf(
            "source" to "1", "id" to "3", "campaign_id" to "12", "message" to "0", "title" to "New on demand",
            "body" to "Harbour Street, all episodes now.", "action_type" to "3", "rich_page_url" to page,
        )).build())
        StartedApp.idle(2)
        val started = tap(notification("New on demand"))!!
        @Suppress("UNCHECKED_CAST")
        val richPage = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<RichPageActivity>, started).setup().get()
        println("PUSH rich page " + richPage.javaClass.simpleName + " " + shadowOf(richPage.webView as WebView).lastLoadedUrl)
        assertEquals(page, shadowOf(richPage.webView as WebView).lastLoadedUrl)
        richPage.closeButton.performClick()
        assertTrue(richPage.isFinishing)
    }

    /** A push message whose LED colour carries an alpha (#AARRGGBB) is shown as a notification. */
    @Test
    fun messageWithArgbLedColourShown() {
        StartedApp.launch()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("fcm-token-5")
        StartedApp.idle(2)
        service.onMessageReceived(RemoteMessage.Builder("push@local").setData(mapOf(
            "source" to "1", "id" to "8", "campaign_id" to "11", "message" to "0", "title" to "Sports Pack offer",
            "body" to "Use code WELCOME20", "action_type" to "5", "led_color" to "#FF00FF00",
        )).build())
        StartedApp.idle(2)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.map { it.extras.getCharSequence("android.title")?.toString() }
        assertEquals(listOf("Sports Pack offer"), shown)
    }

    private fun notification(title: String): Notification {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).allNotifications.first { it.extras.getCharSequence("android.title")?.toString() == title }
    }

    /**
     * The user taps [notification]: its activity (LocpushActivity) starts over the app and finishes, the app's
     * MainActivity comes back to the front, and what that starts (a deep link, a rich page) is delivered.
     */
    private fun tap(notification: Notification): Intent? {
        val intent = shadowOf(notification.contentIntent).savedIntent
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        val main = StartedApp.current()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(main)
        instrumentation.callActivityOnResume(main)
        StartedApp.idle(2)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        // MainActivity is singleTask: an intent for it reaches the running one.
        if (started.component?.className == main.javaClass.name || started.action == Intent.ACTION_VIEW) {
            instrumentation.callActivityOnNewIntent(main, started)
            StartedApp.idle(6)
        }
        return started
    }
}
