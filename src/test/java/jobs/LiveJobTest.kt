package jobs

import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.common.ui.PromotionBaseFragment
import com.lorlerex.live.view.LiveFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Job 12: live shows all channels, then a row a genre; the sports list opens. */
@RunWith(AppTestRunner::class)
class LiveJobTest {
    @Test
    fun channelRowsByGenre() {
        val activity = StartedApp.launch()
        StartedApp.login(activity)
        BrowseSteps.open(activity, MenuItemType.CHANNELS)
        val rows = StartedApp.fragment(activity, LiveFragment::class.java)!!.headerItems
        assertEquals(listOf("All channels", "News", "Sports"), rows.take(3).map { it.headerTitle })
        assertEquals(listOf("Sport One", "Sport Two"), rows[2].content.map { it.name })
        val shown = BrowseSteps.described(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("News 24", "Sport One")))
        assertEquals("LiveSportsListFragment", BrowseSteps.open(activity, MenuItemType.LIVE_SPORTS).last())
    }
}
