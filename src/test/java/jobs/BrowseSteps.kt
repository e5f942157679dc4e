package jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.torbevia.MainActivity
import start.StartedApp

/** The browse jobs' steps: open a menu entry as MainActivity's menu handling does, read what the cards describe. */
object BrowseSteps {
    /** Login, then [item] opened through MainActivity's menu handling; returns the fragments shown. */
    fun open(activity: MainActivity, item: MenuItemType, seconds: Long = 8): List<String> {
        activity.selectMenuItem(item)
        StartedApp.idle(seconds)
        return StartedApp.fragments(activity)
    }

    /** The content descriptions the Compose screens show (cards and images name what they show). */
    fun described(activity: Activity): List<String> {
        val lines = mutableListOf<String>()
        fun node(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { if (it.isNotBlank()) lines += it }
            n.children.forEach { node(it) }
        }
        fun view(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
        }
        view(activity.window.decorView)
        return lines
    }
}
