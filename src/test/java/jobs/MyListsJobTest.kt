package jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.crash.GlobalState
import backend.LocalBackend
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.torbevia.MainActivity
import com.torbevia.myaccount.presentation.bookmarks.BookmarksFragment
import com.torbevia.myaccount.presentation.mylist.MyListFragment
import cy.com.cyta.cytavisiongo.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.fakes.RoboMenuItem
import start.AppTestRunner
import start.StartedApp

/** My lists - my list and continue watching show the profile's items the backend holds, and remove one. */
@RunWith(AppTestRunner::class)
class MyListsJobTest {
    @Test
    fun myListShowsAndRemovesBackendFavourites() {
        val activity = open("My list")
        assertNotNull(StartedApp.fragment(activity, MyListFragment::class.java))
        // The seed profile's favourites hold one VOD ("The Last Harbour") besides a channel.
        assertTrue(BrowseSteps.described(activity).toString(), "The Last Harbour" in BrowseSteps.described(activity))
        removeCard(activity, "The Last Harbour")
        assertFalse(LocalBackend.favorites("1").toString(), "5001" in LocalBackend.favorites("1"))
        assertTrue("101" in LocalBackend.favorites("1"))
        assertFalse(BrowseSteps.described(activity).toString(), "The Last Harbour" in BrowseSteps.described(activity))
    }

    @Test
    fun continueWatchingShowsAndRemovesBackendBookmarks() {
        val activity = open("Continue watching")
        assertNotNull(StartedApp.fragment(activity, BookmarksFragment::class.java))
        // One of the seed profile's VOD bookmarks (the viewing history test removes the other).
        assertTrue(BrowseSteps.described(activity).toString(), "Deep Blue" in BrowseSteps.described(activity))
        removeCard(activity, "Deep Blue")
        assertFalse(LocalBackend.bookmarks("1").toString(), "5005" in LocalBackend.bookmarks("1"))
    }

    @Test
    fun viewingAndRentalHistoryList() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        // The viewing history option's screen: the profile's watched VODs (its bookmarks).
        activity.navigateToDestination(OptionItem.VIEWING_HISTORY.destId!!, null)
        StartedApp.idle(4)
        StartedApp.until(10) { "Northern Lights" in StartedApp.texts(activity) }
        assertTrue(StartedApp.texts(activity).toString(), "Northern Lights" in StartedApp.texts(activity))
        // The row's box checked, the app bar's delete removes it from the backend and the table.
        val rows = activity.findViewById<RecyclerView>(R.id.recycler).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
        rows.first { row -> row.findViewById<TextView>(R.id.txtHistoryTitleValue)?.text == "Northern Lights" }
            .findViewById<CheckBox>(R.id.itemHistoryCheckBox).performClick()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menuDelete))
        StartedApp.idle(4)
        StartedApp.until(10) { "Northern Lights" !in StartedApp.texts(activity) }
        assertFalse(LocalBackend.bookmarks("1").toString(), "5004" in LocalBackend.bookmarks("1"))
        assertFalse(StartedApp.texts(activity).toString(), "Northern Lights" in StartedApp.texts(activity))
        // The rental history: the seed's running rental.
        activity.navigateToDestination(R.id.rentalHistoryFragment, null)
        StartedApp.idle(4)
        StartedApp.until(10) { "Midnight Run Home" in StartedApp.texts(activity) }
        assertTrue(StartedApp.texts(activity).toString(), "Midnight Run Home" in StartedApp.texts(activity))
    }

    /** The ratings table: the profile's watched VODs that carry its score (the seed's "Deep Blue", 4 of 5 stars). */
    @Test
    fun ratingsList() {
        LocalBackend.reset()
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        activity.navigateToDestination(R.id.ratesFragment, null)
        StartedApp.idle(4)
        StartedApp.until(10) { "Deep Blue" in StartedApp.texts(activity) }
        val rows = activity.findViewById<RecyclerView>(R.id.recycler).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
        assertTrue(StartedApp.texts(activity).toString(), rows.any { it.findViewById<TextView>(R.id.txtRateTitleValue)?.text == "Deep Blue" })
        assertFalse(StartedApp.texts(activity).toString(), "Northern Lights" in StartedApp.texts(activity))
    }

    /** Login, the profile, the drawer's my lists, then the hub's [entry]. */
    private fun open(entry: String): MainActivity {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        BrowseSteps.open(activity, MenuItemType.MY_LISTS, 2)
        assertTrue(StartedApp.texts(activity).toString(), StartedApp.click(activity, entry, 4))
        // The grid's first page comes from the backend on its own threads: wait for its cards, at most 10 s.
        StartedApp.until(10) { BrowseSteps.described(activity).size >= 2 }
        return activity
    }

    /** A long press marks the card, the app bar's delete asks, "Yes" removes the marked items. */
    private fun removeCard(activity: MainActivity, name: String) {
        assertTrue("no card $name", longClick(activity, name))
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menuDelete))
        StartedApp.idle(1)
        val dialog = checkNotNull(GlobalState.dialogState.value) { "no delete prompt" }
        assertTrue(dialog.toString(), dialog.positiveButton?.text == activity.getString(R.string.gen_yes))
        // "Yes" on the prompt the activity shows; its handler when the prompt is drawn elsewhere.
        if (!StartedApp.click(activity, activity.getString(R.string.gen_yes), 5)) { println("PROMPT not drawn"); dialog.onPositiveClick(); StartedApp.idle(5) }
    }

    private fun longClick(activity: Activity, description: String): Boolean {
        fun node(n: SemanticsNode): Boolean {
            if (n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true) {
                var p: SemanticsNode? = n
                while (p != null && p.config.getOrNull(SemanticsActions.OnLongClick) == null) p = p.parent
                return p?.config?.get(SemanticsActions.OnLongClick)?.action?.invoke() ?: false
            }
            return n.children.any { node(it) }
        }
        fun view(v: View): Boolean = v.visibility == View.VISIBLE &&
            ((v is RootForTest && node(v.semanticsOwner.unmergedRootSemanticsNode)) || (v is ViewGroup && (0 until v.childCount).any { view(v.getChildAt(it)) }))
        return view(activity.window.decorView).also { StartedApp.idle(1) }
    }
}
