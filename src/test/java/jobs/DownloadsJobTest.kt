package jobs

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.exoplayer.offline.Download
import app.crash.DownloadManagerHolder
import backend.LocalBackend
import com.lorlerex.details.view.DetailButtonId
import com.lorlerex.details.view.DetailsCallbackHandler
import com.lorlerex.details.view.DetailsFragment
import com.lorlerex.player.PlayerFragment
import com.lorlerex.common.data.models.ui.MenuItemType
import downloads.VodDownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.util.ReflectionHelpers
import start.AppTestRunner
import start.StartedApp

/** Job 20: a VOD's download starts from its details, runs in the download service and is listed in My downloads. */
@RunWith(AppTestRunner::class)
class DownloadsJobTest {
    @Test
    fun downloadFromDetailsIsListedAndPlaysOffline() {
        freshDownloads()
        val activity = startDownload("5003")
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().any { it.startsWith("POST /VSP/V3/PlayVOD") })
        assertEquals(Download.STATE_COMPLETED, waitFor("5003") { it.state == Download.STATE_COMPLETED }?.state)

        BrowseSteps.open(activity, MenuItemType.MY_DOWNLOADS)
        val texts = StartedApp.texts(activity)
        assertTrue(texts.toString(), "Laugh Lines" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Used space: ") && it.endsWith("%") })
        // A tap on the downloaded VOD plays it offline: the player screen opens, no stream is asked of the server.
        val plays = LocalBackend.requests().count { it.startsWith("POST /VSP/V3/PlayVOD") }
        assertTrue(clickAnywhere("Laugh Lines", 6))
        assertTrue(StartedApp.fragments(activity).toString(), StartedApp.fragment(activity, PlayerFragment::class.java) != null)
        assertEquals(plays, LocalBackend.requests().count { it.startsWith("POST /VSP/V3/PlayVOD") })
    }

    companion object {
        /** Home, the VOD's details (deep link), its download button and "Download" in the menu; the service gets the request. */
        fun startDownload(vodId: String, name: String? = null): com.lorlerex.torbevia.MainActivity {
            val activity = DetailsJobTest.start()
            // The first test goes by the VOD's deep link, later ones by its home row item.
            if (name == null) DetailsJobTest.open(activity, "exampleapp://details?vodId=$vodId") else DetailsJobTest.fromHome(activity, name)
            assertTrue(StartedApp.texts(activity).toString(), "Download" in StartedApp.texts(activity))
            // "Download" in the download button's menu: the menu (a popup) hands it to the screen's onDownloadDialogClick,
            // which passes it on as DetailsFragment does (its popup frames are too slow to draw under Robolectric).
            val details = StartedApp.fragment(activity, DetailsFragment::class.java)!!
            DetailsCallbackHandler(details, 1)(DetailButtonId.BtnDownload, details.uiState().playable.value.downloadInfo?.downloadState)
            StartedApp.idle(3)
            runDownloadService()
            return activity
        }

        /**
         * A fresh process's downloads: Robolectric keeps statics between the tests of one JVM, so the download
         * manager (and media3's own per-service helper) built for an earlier test's files is dropped.
         */
        fun freshDownloads() {
            // A device online with validated internet (the download manager's default requirement).
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
            runCatching { DownloadManagerHolder.downloadManager?.release() }
            runCatching { DownloadManagerHolder.simpleCache?.release() }
            DownloadManagerHolder.downloadManager = null
            DownloadManagerHolder.downloadHelper = null
            DownloadManagerHolder.simpleCache = null
            DownloadManagerHolder.databaseProvider = null
            DownloadManagerHolder.downloadDirectory = null
            ReflectionHelpers.getStaticField<HashMap<*, *>>(androidx.media3.exoplayer.offline.DownloadService::class.java, "downloadManagerHelpers").clear()
            service = null
        }

        private fun texts(view: View): List<String> {
            val lines = mutableListOf<String>()
            fun node(n: SemanticsNode) { n.config.getOrNull(SemanticsProperties.Text)?.forEach { lines += it.text }; n.children.forEach { node(it) } }
            fun walk(v: View) {
                if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(view)
            return lines
        }

        private var service: ServiceController<VodDownloadService>? = null
        private var startId = 0

        /** Every window's root view (the activity, dialogs and popups such as drop-down menus). */
        @Suppress("UNCHECKED_CAST")
        fun roots(): List<View> =
            (ReflectionHelpers.getField<Any>(WindowManagerGlobal.getInstance(), "mViews") as List<View>).filter { it.isShown }

        /** Clicks the Compose node or View showing [text] in any window, topmost first; false when none shows it. */
        fun clickAnywhere(text: String, seconds: Long = 2): Boolean {
            for (root in roots().reversed()) if (clickIn(root, text)) { StartedApp.idle(seconds); return true }
            return false
        }

        private fun clickIn(view: View, text: String): Boolean {
            if (view.visibility != View.VISIBLE) return false
            if (view is android.widget.TextView && view.text.toString() == text) {
                var target: View? = view
                while (target != null && !target.isClickable) target = target.parent as? View
                return (target ?: view).performClick()
            }
            if (view is RootForTest && clickNode(view.semanticsOwner.unmergedRootSemanticsNode, text, null)) return true
            if (view is ViewGroup) for (i in 0 until view.childCount) if (clickIn(view.getChildAt(i), text)) return true
            return false
        }

        private fun clickNode(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
            val here = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
            val shows = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            if (shows && here != null) return here.config[SemanticsActions.OnClick].action?.invoke() ?: false
            return node.children.any { clickNode(it, text, here) }
        }

        /** Delivers the commands the app sent to the download service, as the system would start it. */
        fun runDownloadService(seconds: Long = 2) {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            var intent: Intent? = app.nextStartedService
            while (intent != null) {
                if (intent.component?.className == VodDownloadService::class.java.name) {
                    service = service?.withIntent(intent) ?: Robolectric.buildService(VodDownloadService::class.java, intent).create()
                    service!!.startCommand(0, ++startId)
                }
                intent = app.nextStartedService
            }
            StartedApp.idle(seconds)
        }

        /** Runs the looper until the download [id] meets [done] (at most [seconds]); returns it. */
        fun waitFor(id: String, seconds: Int = 20, done: (Download) -> Boolean): Download? {
            repeat(seconds) {
                val download = DownloadManagerHolder.downloadHelper?.downloads?.get(id)
                if (download != null && done(download)) return download
                StartedApp.idle(1)
            }
            return DownloadManagerHolder.downloadHelper?.downloads?.get(id)
        }
    }
}
