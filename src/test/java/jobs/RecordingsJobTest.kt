package jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import backend.LocalBackend
import com.lorlerex.common.data.models.ui.MenuItemType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/**
 * Job 19, recordings: what the backend has recorded for the subscriber reaches the program through the heartbeat
 * (QueryPVR into the recordings cache) and is listed in home's recordings row.
 */
@RunWith(AppTestRunner::class)
class RecordingsJobTest {
    @Test
    fun recordedListedOnHome() {
        val name = LocalBackend.recordLast("101")
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        BrowseSteps.open(activity, MenuItemType.HOME)
        val shown = mutableSetOf<String>()
        // The rows below the first screenful compose as the home's list scrolls down to them.
        repeat(8) {
            shown += StartedApp.texts(activity) + BrowseSteps.described(activity)
            if ("My recordings" !in shown) scroll(activity.window.decorView)
        }
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().any { it.contains("/QueryPVR") })
        assertTrue(shown.toString(), "My recordings" in shown && shown.any { name in it })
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
