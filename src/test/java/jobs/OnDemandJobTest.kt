package jobs

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.LocalBackend
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.ondemand.view.OnDemandFragment
import com.lorlerex.torbevia.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** On demand shows its rows; the top row ranks the seed's films by score (Northern Lights first). */
@RunWith(AppTestRunner::class)
class OnDemandJobTest {
    @Test
    fun onDemandRows() {
        val activity = StartedApp.launch()
        StartedApp.login(activity)
        BrowseSteps.open(activity, MenuItemType.MOVIES)
        val shown = BrowseSteps.described(activity)
        println("ONDEMAND texts " + StartedApp.texts(activity) + " described " + shown)
        assertTrue(shown.toString(), shown.indexOf("Northern Lights") in 0 until shown.indexOf("The Last Harbour"))
        assertTrue(shown.toString(), "Harbour Street" in shown)
    }

    /** A category's "more" opens its grid, which pages the category's films in from the backend; scrolled down, it shows the last. */
    @Test
    fun categoryGridPages() {
        val activity = DetailsJobTest.start()
        BrowseSteps.open(activity, MenuItemType.MOVIES)
        // "On Demand" (the top subject) lists its categories; "Archive" (35 films) opens its grid.
        more(activity, "On Demand")
        more(activity, "Archive")
        assertEquals("OnDemandWaterfallParentFragment", StartedApp.fragments(activity).last())
        assertTrue(BrowseSteps.described(activity).containsAll(listOf("Archive 1", "Archive 30")))
        vertical(activity)!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(34)
        StartedApp.idle(3)
        // The next page comes from the backend on the app's own threads: wait for its last film, at most 10 s more.
        StartedApp.until(10) { "Archive 35" in BrowseSteps.described(activity) }
        // Two pages of 30 (vod_waterfall_limit): offsets 0 and 30.
        assertEquals(2, LocalBackend.requests().count { it == "POST /VSP/V3/QueryVODListStcPropsBySubject" })
        assertTrue(BrowseSteps.described(activity).toString(), "Archive 35" in BrowseSteps.described(activity))
    }

    /** The row titled [title]'s "more" (the handler the rows screen hands its headers). */
    private fun more(activity: MainActivity, title: String) {
        val rows = StartedApp.fragment(activity, OnDemandFragment::class.java)!!
        rows.onClickListener(rows.headerItems.first { it.headerTitle == title })
        StartedApp.idle(5)
    }

    companion object {
        /** The first vertically scrollable list or grid the activity's Compose roots show. */
        fun vertical(activity: MainActivity): SemanticsNode? {
            fun node(n: SemanticsNode): SemanticsNode? =
                if (n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null) n else n.children.firstNotNullOfOrNull { node(it) }
            fun view(v: View): SemanticsNode? = (if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode) else null)
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { view(g.getChildAt(it)) } }
            return view(activity.window.decorView)
        }
    }
}
