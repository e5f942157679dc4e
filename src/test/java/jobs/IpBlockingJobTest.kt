package jobs

import android.content.Intent
import android.net.Uri
import backend.LocalBackend
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.torbevia.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.AppTestRunner
import start.StartedApp

/** Job 29: when the IP-blocking server blocks the subscriber, playing a channel shows the program's IP-block message. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class IpBlockingJobTest {
    @Test
    fun blockedNetworkShowsTheMessage() {
        val activity = StartedApp.launch()
        StartedApp.login(activity)
        activity.selectMenuItem(MenuItemType.HOME)
        StartedApp.idle(5)
        println("IP frags0=" + StartedApp.fragments(activity))
        LocalBackend.blockIp("100200300")
        // The deep link reaches the running (single-task) activity as a new intent.
        MainActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
            .invoke(activity, Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://player?channelId=101")))
        StartedApp.idle(5)
        println("IP frags=" + StartedApp.fragments(activity))
        println("IP texts=" + StartedApp.texts(activity))
        println("IP dialog=" + app.crash.GlobalState.dialogState.value + " / " + app.crash.GlobalState.appDialogState.value)
        println("IP reqs=" + LocalBackend.requests().filter { "/api/apps" in it || "Play" in it })
        assertTrue(LocalBackend.requests().any { it.startsWith("GET /api/apps/lock?hash=100200300") })
        assertTrue(StartedApp.texts(activity).toString(), "This service is not available from your network." in StartedApp.texts(activity))
    }
}
