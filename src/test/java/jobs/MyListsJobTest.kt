package jobs

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.LocalBackend
import com.lorlerex.common.data.models.ui.MenuItemType
import com.torbevia.myaccount.presentation.mylist.MyListFragment
import cy.com.cyta.cytavisiongo.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Job 22: my lists → my list shows the profile's favourite titles the backend holds. */
@RunWith(AppTestRunner::class)
class MyListsJobTest {
    @Test
    fun myListShowsBackendFavourites() {
        val activity = StartedApp.launch()
        StartedApp.login(activity)
        activity.selectMenuItem(MenuItemType.MY_LISTS)
        StartedApp.idle(2)
        assertTrue(StartedApp.texts(activity).toString(), StartedApp.click(activity, "My list", 4))
        StartedApp.idle(2)
        val screen = StartedApp.fragment(activity, MyListFragment::class.java)!!
        val cv = screen.requireView().findViewById<ComposeView>(R.id.CVWaterfallScreen)
        val described = mutableListOf<String>()
        fun walk(n: SemanticsNode) { n.config.getOrNull(SemanticsProperties.ContentDescription)?.let { described += it }; n.children.forEach(::walk) }
        walk((cv.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        println("DESC $described")
        println("TEXTS " + StartedApp.texts(activity))
        println("REQS " + LocalBackend.requests().takeLast(4))
        assertTrue(LocalBackend.requests().any { it.startsWith("POST /VSP/V3/QueryFavorite") })
        // The seed profile's favourites hold one VOD ("The Last Harbour") besides a channel.
        assertTrue(described.toString(), "Search results, 1" in described || "The Last Harbour" in StartedApp.texts(activity))
    }
}
