package jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.LocalBackend
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.player.view.PlayerParentFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/**
 * Recordings: what the backend has recorded for the subscriber reaches the program through the heartbeat
 * (QueryPVR into the recordings cache) and is listed in home's recordings row.
 */
@RunWith(AppTestRunner::class)
class RecordingsJobTest {
    @Test
    fun recordedListedOnHome() {
        val name = LocalBackend.recordLast("101")
        val shown = home()
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().any { it.contains("/QueryPVR") })
        assertTrue(shown.toString(), "My recordings" in shown && shown.any { name in it })
    }

    /** A recorded programme's card on home plays the recording: the player gets the stream PlayPVR answered. */
    @Test
    fun recordedPlaysFromHome() {
        val name = LocalBackend.recordLast("101")
        home()
        val activity = StartedApp.current()
        assertTrue(BrowseSteps.described(activity).toString(), tap(activity.window.decorView, name))
        StartedApp.idle(6)
        // PlayPVR answers on the app's own threads: wait for the player's stream, at most 10 s more.
        StartedApp.until(10) { StartedApp.fragment(activity, PlayerParentFragment::class.java)?.playerFragment?.binding?.surfacePlayerView?.player?.currentMediaItem != null }
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().any { it.contains("/PlayPVR") })
        val parent = checkNotNull(StartedApp.fragment(activity, PlayerParentFragment::class.java)) { StartedApp.fragments(activity).toString() }
        val uri = parent.playerFragment.binding?.surfacePlayerView?.player?.currentMediaItem?.localConfiguration?.uri?.toString()
        assertTrue(uri.toString(), uri.orEmpty().startsWith(LocalBackend.start() + "stream/pvr/"))
    }

    /** Login and home, scrolled down to its recordings row; returns what home showed on the way. */
    private fun home(): Set<String> {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        BrowseSteps.open(activity, MenuItemType.HOME)
        val shown = mutableSetOf<String>()
        // The rows below the first screenful compose as the home's list scrolls down to them.
        repeat(8) {
            shown += StartedApp.texts(activity) + BrowseSteps.described(activity)
            if ("My recordings" !in shown) scroll(activity.window.decorView)
        }
        return shown
    }

    /** Taps the Compose card that shows or names [name] (its text or spoken description holds it). */
    private fun tap(view: View, name: String): Boolean {
        fun node(n: SemanticsNode, clickable: SemanticsNode?): Boolean {
            val here = if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else clickable
            val shows = n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { name in it.text } ||
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { name in it }
            if (shows && here != null) return here.config[SemanticsActions.OnClick].action?.invoke() ?: false
            return n.children.any { node(it, here) }
        }
        return (view is RootForTest && node(view.semanticsOwner.unmergedRootSemanticsNode, null)) ||
            (view is ViewGroup && (0 until view.childCount).any { tap(view.getChildAt(it), name) })
    }

    /** Scrolls the Compose lists the screen shows a screenful down. */
    private fun scroll(view: View) {
        fun node(n: SemanticsNode) {
            n.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 600f)
            n.children.forEach { node(it) }
        }
        if (view is RootForTest) node(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) scroll(view.getChildAt(i))
        StartedApp.idle(1)
    }
}
