package jobs

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowChoreographer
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
import com.lorlerex.api.repositoriesimpl.DownloadsRepositoryImpl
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

/** A VOD's download starts from its details, runs in the download service and is listed in My downloads. */
@RunWith(AppTestRunner::class)
class DownloadsJobTest {
    @Test
    fun downloadFromDetailsIsListedAndPlaysOffline() {
        freshDownloads()
        val activity = startDownload("5003")
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().any { it.startsWith("POST /VSP/V3/PlayVOD") })
        assertEquals(Download.STATE_COMPLETED, waitFor("5003") { it.state == Download.STATE_COMPLETED }?.state)

        myDownloads(activity) { "Laugh Lines" in it && it.any { t -> t.startsWith("Used space: ") } }
        val texts = StartedApp.texts(activity)
        assertTrue(texts.toString(), "Laugh Lines" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Used space: ") && it.endsWith("%") })
        // A tap on the downloaded VOD plays it offline: the player screen opens, no stream is asked of the server.
        val plays = LocalBackend.requests().count { it.startsWith("POST /VSP/V3/PlayVOD") }
        assertTrue(clickAnywhere("Laugh Lines", 6))
        StartedApp.until { StartedApp.fragment(activity, PlayerFragment::class.java) != null }
        assertTrue(StartedApp.fragments(activity).toString(), StartedApp.fragment(activity, PlayerFragment::class.java) != null)
        assertEquals(plays, LocalBackend.requests().count { it.startsWith("POST /VSP/V3/PlayVOD") })
    }

    /** A downloaded VOD plays offline: the player is given the downloaded request, read from the download cache. */
    @Test
    fun downloadedVodPlaysFromTheDownloadCache() {
        freshDownloads()
        val activity = startDownload("5003")
        val download = waitFor("5003") { it.state == Download.STATE_COMPLETED }!!
        myDownloads(activity) { "Laugh Lines" in it }
        val asked = LocalBackend.requests().count { it.startsWith("POST /VSP/V3/PlayVOD") || "/stream/" in it }
        assertTrue(clickAnywhere("Laugh Lines", 6))
        StartedApp.until { StartedApp.fragment(activity, PlayerFragment::class.java)?.binding?.surfacePlayerView?.player?.currentMediaItem != null }
        val player = checkNotNull(StartedApp.fragment(activity, PlayerFragment::class.java)) { StartedApp.fragments(activity).toString() }
        assertEquals(download.request.uri.toString(), player.binding?.surfacePlayerView?.player?.currentMediaItem?.localConfiguration?.uri?.toString())
        assertEquals(LocalBackend.requests().toString(), asked, LocalBackend.requests().count { it.startsWith("POST /VSP/V3/PlayVOD") || "/stream/" in it })
    }

    /** A tap on a download in progress pauses it; back on the list it shows paused, and a tap resumes it to the end. */
    @Test
    fun downloadPausesAndResumes() {
        freshDownloads()
        LocalBackend.holdSegments = true
        try {
            val activity = startDownload("5003")
            assertEquals(Download.STATE_DOWNLOADING, waitFor("5003") { it.state == Download.STATE_DOWNLOADING }?.state)
            myDownloads(activity) { "Downloading" in it }
            assertTrue(StartedApp.texts(activity).toString(), "Downloading" in StartedApp.texts(activity))
            assertTrue(clickAnywhere("Laugh Lines"))
            runDownloadService()
            val paused = waitFor("5003") { it.state == Download.STATE_STOPPED }
            assertEquals(Download.STATE_STOPPED, paused?.state)
            assertEquals(DownloadsRepositoryImpl.STOP_REASON_PAUSED, paused?.stopReason)

            BrowseSteps.open(activity, MenuItemType.HOME)
            myDownloads(activity) { "Paused" in it }
            assertTrue(StartedApp.texts(activity).toString(), "Paused" in StartedApp.texts(activity))
            LocalBackend.holdSegments = false
            assertTrue(clickAnywhere("Laugh Lines"))
            runDownloadService()
            assertEquals(Download.STATE_COMPLETED, waitFor("5003") { it.state == Download.STATE_COMPLETED }?.state)
        } finally {
            LocalBackend.holdSegments = false
        }
    }

    /** My downloads, left open, follows a download: downloading, then downloaded once its segments come. */
    @Test
    fun openListFollowsTheDownload() {
        freshDownloads()
        LocalBackend.holdSegments = true
        try {
            val activity = startDownload("5003")
            myDownloads(activity) { "Downloading" in it }
            LocalBackend.holdSegments = false
            assertEquals(Download.STATE_COMPLETED, waitFor("5003") { it.state == Download.STATE_COMPLETED }?.state)
            StartedApp.until { "Downloading" !in StartedApp.texts(activity) }
            val texts = StartedApp.texts(activity)
            assertTrue(texts.toString(), "Laugh Lines" in texts && "Downloading" !in texts)
        } finally {
            LocalBackend.holdSegments = false
        }
    }

    /** A download whose VOD is no longer available shows expired; its sheet offers Renew (not Play), which asks the server again and downloads anew. */
    @Test
    fun expiredDownloadIsRenewed() = framesByClock {
        freshDownloads()
        val activity = startDownload("5003")
        val first = waitFor("5003") { it.state == Download.STATE_COMPLETED }!!
        LocalBackend.expireVod("5003")
        myDownloads(activity) { "Expired" in it }
        assertTrue(StartedApp.texts(activity).toString(), "Expired" in StartedApp.texts(activity))
        assertTrue(clickAnywhere("Laugh Lines"))
        val sheet = roots().flatMap { texts(it) }
        assertTrue(sheet.toString(), "Renew" in sheet && "Delete" in sheet && "Play" !in sheet)
        val plays = LocalBackend.requests().count { it.startsWith("POST /VSP/V3/PlayVOD") }
        assertTrue(clickAnywhere("Renew", 3))
        runDownloadService()
        assertEquals(plays + 1, LocalBackend.requests().count { it.startsWith("POST /VSP/V3/PlayVOD") })
        val renewed = waitFor("5003") { it.state == Download.STATE_COMPLETED && it.startTimeMs > first.startTimeMs }
        assertTrue(renewed.toString(), renewed != null && renewed.startTimeMs > first.startTimeMs)
    }

    /** Delete in an expired download's sheet removes the download and its files; the list no longer shows it. */
    @Test
    fun expiredDownloadIsDeleted() = framesByClock {
        freshDownloads()
        val activity = startDownload("5003")
        waitFor("5003") { it.state == Download.STATE_COMPLETED }
        LocalBackend.expireVod("5003")
        myDownloads(activity) { "Expired" in it }
        assertTrue(clickAnywhere("Laugh Lines"))
        assertTrue(clickAnywhere("Delete", 3))
        runDownloadService()
        StartedApp.until(10) { DownloadManagerHolder.downloadHelper?.downloads?.get("5003") == null }
        assertEquals(null, DownloadManagerHolder.downloadHelper?.downloads?.get("5003"))
        assertEquals(0L, DownloadManagerHolder.simpleCache?.cacheSpace)
        BrowseSteps.open(activity, MenuItemType.HOME)
        BrowseSteps.open(activity, MenuItemType.MY_DOWNLOADS)
        assertTrue(StartedApp.texts(activity).toString(), "Laugh Lines" !in StartedApp.texts(activity))
    }

    /** Edit in the app bar turns each row's download button into delete: a tap deletes a download that has not expired, from the download index and the list. */
    @Test
    fun downloadIsDeletedInEditMode() = framesByClock {
        freshDownloads()
        val activity = startDownload("5003")
        waitFor("5003") { it.state == Download.STATE_COMPLETED }
        myDownloads(activity) { "Laugh Lines" in it }
        shadowOf(activity).clickMenuItem(cy.com.cyta.cytavisiongo.R.id.menuEdit)
        StartedApp.idle(2)
        assertTrue(StartedApp.texts(activity).toString(), clickRowButton("Laugh Lines"))
        runDownloadService()
        StartedApp.until(10) { DownloadManagerHolder.downloadManager?.downloadIndex?.getDownload("5003") == null }
        assertEquals(null, DownloadManagerHolder.downloadManager?.downloadIndex?.getDownload("5003"))
        assertEquals(null, DownloadManagerHolder.downloadHelper?.downloads?.get("5003"))
        BrowseSteps.open(activity, MenuItemType.HOME)
        BrowseSteps.open(activity, MenuItemType.MY_DOWNLOADS)
        assertTrue(StartedApp.texts(activity).toString(), "Laugh Lines" !in StartedApp.texts(activity))
    }

    /** Clicks the button inside the list row that shows [text] (the row's last clickable part). */
    private fun clickRowButton(text: String): Boolean {
        fun shows(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || n.children.any { shows(it) }
        fun clickable(n: SemanticsNode) = n.config.getOrNull(SemanticsActions.OnClick) != null
        fun inner(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { (if (clickable(it)) listOf(it) else emptyList()) + inner(it) }
        fun row(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { row(it) } ?: n.takeIf { clickable(it) && shows(it) }
        fun find(v: View): SemanticsNode? = (if (v is RootForTest) row(v.semanticsOwner.unmergedRootSemanticsNode) else null)
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val button = roots().firstNotNullOfOrNull { find(it) }?.let { inner(it).lastOrNull() } ?: return false
        button.config[SemanticsActions.OnClick].action?.invoke()
        StartedApp.idle(2)
        return true
    }

    companion object {
        /** My downloads opened from the menu, run until what it lists (read from the download index and the server) [shows]. */
        fun myDownloads(activity: com.lorlerex.torbevia.MainActivity, shows: (List<String>) -> Boolean) {
            BrowseSteps.open(activity, MenuItemType.MY_DOWNLOADS)
            StartedApp.until { shows(StartedApp.texts(activity)) }
        }

        /**
         * Runs [block] with frames drawn only as the looper's clock moves: by default Robolectric draws the next frame at
         * once when one is asked for, so a screen that animates on every frame (the download's sheet) keeps the looper busy forever.
         */
        fun framesByClock(block: () -> Unit) {
            ShadowChoreographer.setPaused(true)
            try { block() } finally { ShadowChoreographer.setPaused(false) }
        }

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
            DownloadManagerHolder.cacheDataSourceFactory = null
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
            // The app sends its command once the server has answered (e.g. PlayVOD for a download): wait for it.
            StartedApp.until { app.allStartedServices.any { it.component?.className == VodDownloadService::class.java.name } }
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
        fun waitFor(id: String, seconds: Int = 60, done: (Download) -> Boolean): Download? {
            repeat(seconds) {
                val download = DownloadManagerHolder.downloadHelper?.downloads?.get(id)
                if (download != null && done(download)) return download
                StartedApp.idle(1)
            }
            return DownloadManagerHolder.downloadHelper?.downloads?.get(id)
        }
    }
}
