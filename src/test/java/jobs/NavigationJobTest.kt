/*
 * Logs in, opens home, then checks the drawer's entries by title and that picking one lands on its
 * screen. Each screen is judged by the last fragment name StartedApp.fragments reports.
 */
package jobs

import com.lorlerex.common.data.models.ui.MenuItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** After login the menu opens home, which fills the drawer; a drawer entry opens its screen. */
@RunWith(AppTestRunner::class)
class NavigationJobTest {
    @Before
    fun freshStart() = BrowseSteps.freshStart()

    @Test
    fun drawerOpensScreens() {
        val activity = StartedApp.launch()
        StartedApp.login(activity)
        assertEquals("HomeFragment", BrowseSteps.open(activity, MenuItemType.HOME).last())
        val menu = activity.navigationView.menu
        val titles = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        assertTrue(titles.toString(), titles.containsAll(listOf("Home", "On demand", "Channels", "Live TV", "Settings")))
        // The entry is found by its title, not by position, so menu order does not matter; first
        // throws if no item is titled Channels.
        val channels = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Channels" }
        menu.performIdentifierAction(channels.itemId, 0)
        StartedApp.idle(6)
        // The Channels entry is expected to open LiveFragment.
        assertEquals("LiveFragment", StartedApp.fragments(activity).last())
        assertEquals("SettingsFragment", BrowseSteps.open(activity, MenuItemType.SETTINGS, 3).last())
    }
}
