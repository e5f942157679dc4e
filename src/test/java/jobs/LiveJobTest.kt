/*
 * Checks the live screens against the seeded backend: channel rows grouped by genre, the Live TV
 * list of programmes airing now, and the live sports and pay-per-view lists. Each test enters the
 * app through StartedApp.login or DetailsJobTest.start and opens a menu destination with
 * BrowseSteps.open. It then waits with StartedApp.until on the fragment's own state and compares
 * row titles and names with the texts and descriptions on screen.
 */
package jobs

import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.live.view.LiveTvFragment
import com.lorlerex.common.ui.PromotionBaseFragment
import com.lorlerex.live.view.LiveFragment
import com.lorlerex.player.view.PlayerParentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.ZonedDateTime
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Live shows all channels, then a row a genre; the sports list opens. */
@RunWith(AppTestRunner::class)
class LiveJobTest {
    @Test
    fun channelRowsByGenre() {
        val activity = StartedApp.launch()
        StartedApp.login(activity)
        BrowseSteps.open(activity, MenuItemType.CHANNELS)
        // Up to 20 s, since the rows come from the backend; at least three are needed because the
        // first three titles are compared.
        StartedApp.until(20) { StartedApp.fragment(activity, LiveFragment::class.java)!!.headerItems.size >= 3 }
        val rows = StartedApp.fragment(activity, LiveFragment::class.java)!!.headerItems
        assertEquals(listOf("All channels", "News", "Sports"), rows.take(3).map { it.headerTitle })
        // rows[2] is the "Sports" row, whose channels are checked in order.
        assertEquals(listOf("Sport One", "Sport Two"), rows[2].content.map { it.name })
        val shown = BrowseSteps.described(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("News 24", "Sport One")))
        // BrowseSteps.open returns the fragment names after navigating, the last one being the
        // screen now shown.
        assertEquals("LiveSportsListFragment", BrowseSteps.open(activity, MenuItemType.LIVE_SPORTS).last())
    }

    /** The Live TV screen shows each channel's programme airing now. */
    @Test
    fun liveTvShowsCurrentProgrammes() {
        val activity = DetailsJobTest.start()
        // The screen asks for the programmes airing at some moment between these two: a programme may end in between.
        val asked = ZonedDateTime.now()
        BrowseSteps.open(activity, MenuItemType.LIVETV)
        // 12 is the count of entries the test expects before it reads the list.
        StartedApp.until(20) { StartedApp.fragment(activity, LiveTvFragment::class.java)!!.liveViewModel.state.value.playingNowList.size >= 12 }
        val playing = StartedApp.fragment(activity, LiveTvFragment::class.java)!!.liveViewModel.state.value.playingNowList
        val now = ZonedDateTime.now()
        assertEquals(12, playing.size)
        // startTime and endTime are asserted non-null; each entry must have begun by now and end
        // after asked.
        assertTrue(playing.all { it.startTime!! <= now && asked < it.endTime!! })
        // The first entry may be any of these, since which one airs depends on when the test runs.
        assertTrue(playing[0].name, playing[0].name in listOf("Morning Briefing", "World Report", "Business Today", "Headlines", "Evening News"))
        StartedApp.until(5) { playing[0].name in StartedApp.texts(activity) }
        val shown = StartedApp.texts(activity)
        // The text laid out right after the programme's name must be its "Now" label.
        assertEquals(shown.toString(), "Now", shown[shown.indexOf(playing[0].name) + 1])
        // A tap on a row plays what it shows.
        assertTrue(StartedApp.click(activity, playing[0].name, 5))
        StartedApp.until(10) { StartedApp.fragment(StartedApp.current(), PlayerParentFragment::class.java) != null }
    }

    /** The sports list shows the live sports programmes, the pay-per-view list the pay-per-view ones, with their channels. */
    @Test
    fun sportsListsLiveAndPayPerView() {
        val activity = DetailsJobTest.start()
        BrowseSteps.open(activity, MenuItemType.LIVE_SPORTS)
        // Screen texts are filtered to the known programme names, so only those of the seed are
        // compared.
        assertEquals(setOf("Football Live"), StartedApp.texts(activity).filter { it in programmes }.toSet())
        assertEquals(setOf("Sport One"), BrowseSteps.described(activity).filter { it.startsWith("Sport") }.toSet())
        BrowseSteps.open(activity, MenuItemType.PAY_PER_VIEW)
        assertEquals(setOf("Basketball Night"), StartedApp.texts(activity).filter { it in programmes }.toSet())
        assertEquals(setOf("Sport Two"), BrowseSteps.described(activity).filter { it.startsWith("Sport") }.toSet())
    }

    /**
     * The seeded sports programme names, shared by the filters in sportsListsLiveAndPayPerView.
     */
    private val programmes = listOf("Football Live", "Match Highlights", "Tennis Today", "The Locker Room", "Basketball Night", "Motor Weekly", "Golf Classics")
}
