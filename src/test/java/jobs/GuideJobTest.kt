package jobs

import com.lorlerex.api.repositoriesimpl.VideoController
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.tvguide.TvGuideCallback
import com.lorlerex.tvguide.TvGuideComposableFragment
import androidx.compose.ui.semantics.SemanticsActions
import app.crash.GlobalState
import backend.LocalBackend
import com.lorlerex.common.ui.composables.appdialog.SingleInputDialogType
import com.lorlerex.torbevia.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowBuild
import start.AppTestRunner
import start.StartedApp

/** The TV guide, reached from the drawer's guide entry, lists the selected channel's programmes of today. */
@RunWith(AppTestRunner::class)
class GuideJobTest {
    private val news24 = listOf("Morning Briefing", "World Report", "Business Today", "Headlines", "Evening News")
    private val sportOne = listOf("Football Live", "Match Highlights", "Tennis Today", "The Locker Room")

    @Test
    fun guideShowsTodaysProgrammes() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        activity.selectMenuItem(MenuItemType.GUIDE)
        StartedApp.idle(5)
        StartedApp.until { StartedApp.texts(activity).any { it in news24 } }
        val first = StartedApp.texts(activity)
        assertTrue(first.toString(), first.any { it in news24 } && first.none { it in sportOne })
        assertTrue(StartedApp.click(activity, "Sport One", 1))
        StartedApp.idle(4)
        StartedApp.until { StartedApp.texts(activity).let { t -> t.any { it in sportOne } && t.none { it in news24 } } }
        val second = StartedApp.texts(activity)
        assertTrue(second.toString(), second.any { it in sportOne } && second.none { it in news24 })
    }

    /** The genre picked in the guide's genre sheet leaves its channels, the first one's programmes shown. */
    @Test
    fun guideChangesGenre() {
        val (activity, guide) = guide()
        val state = guide.tvGuideViewModel.uiState.value
        // What the genre sheet reports for a tap on "Sports": its index in the sheet's list.
        TvGuideCallback(guide, 1).invoke(state.reOrderedList.indexOfFirst { it.name == "Sports" })
        StartedApp.idle(6)
        StartedApp.until { StartedApp.texts(activity).let { t -> t.any { it in sportOne } && t.none { it in news24 } } }
        assertEquals(listOf("Sport One", "Sport Two"), state.channels.map { it.name })
        val shown = StartedApp.texts(activity)
        assertTrue(shown.toString(), shown.any { it in sportOne } && shown.none { it in news24 })
    }

    /** A tap on "Tomorrow" shows the channel's programmes of tomorrow. */
    @Test
    fun guideChangesDay() {
        val (activity, _) = guide()
        assertEquals(setOf("Today"), cardDays(activity))
        assertTrue(StartedApp.click(activity, "Tomorrow", 5))
        StartedApp.until { cardDays(activity) == setOf("Tomorrow") }
        assertEquals(setOf("Tomorrow"), cardDays(activity))
    }

    /** On a Huawei phone a tap on "Tomorrow" shows tomorrow's programmes, each channel still listed once. */
    @Test
    fun huaweiGuideChangesDay() {
        val activity = DetailsJobTest.start()
        ShadowBuild.setModel("HUAWEI P30")
        activity.selectMenuItem(MenuItemType.GUIDE)
        StartedApp.idle(6)
        StartedApp.until { StartedApp.texts(activity).any { it in news24 } }
        val state = StartedApp.fragment(activity, TvGuideComposableFragment::class.java)!!.tvGuideViewModel.uiState.value
        val channels = state.channels.map { it.name }
        assertTrue(StartedApp.click(activity, "Tomorrow", 5))
        StartedApp.until { "Tomorrow" in cardDays(activity) }
        // A programme that begins before midnight and runs on into tomorrow is a "Today" card.
        assertTrue(cardDays(activity).toString(), "Tomorrow" in cardDays(activity) && "Yesterday" !in cardDays(activity))
        assertEquals(channels, state.channels.map { it.name })
    }

    /**
     * Scrolled down past today's programmes, the guide asks the backend for the next day's page and shows it.
     * The guide opens on the programme airing now and pages from there at once: yesterday above it when that is among
     * the day's first cards (just after midnight), tomorrow below when among its last. Those pages land before the count
     * is taken. A page the scroll asks for lands below the last card reached, so the list then goes on down a little at a time.
     */
    @Test
    fun guidePagesNextDay() {
        val (activity, _) = guide()
        val pages = { LocalBackend.requests().count { it == "POST /VSP/V3/QueryPlaybillList" } }
        StartedApp.idle(5)
        val before = pages()
        scroll(activity, 20000f)
        StartedApp.idle(5)
        StartedApp.until { (pages() > before && "Tomorrow" in cardDays(activity)).also { if (!it) scroll(activity, 300f) } }
        assertEquals(before + 1, pages())
        assertTrue(cardDays(activity).toString(), "Tomorrow" in cardDays(activity))
    }

    /**
     * Play on the programme airing now asks for the PIN of the locked channel; with it the player is given
     * the channel's stream and the guide goes back a screen.
     */
    @Test
    fun guidePlaysLockedChannelAfterPin() {
        val (activity, guide) = guide(locked = "101")
        val player = guide.tvGuideViewModel.videoRepository as VideoController
        val stream = LocalBackend.start() + "stream/channel/101/manifest.mpd"
        // A programme that began before midnight is the last card of yesterday's page, above today's first: up to it.
        StartedApp.until { BrowseSteps.described(activity).any { it.startsWith("Play ") }.also { if (!it) scroll(activity, -300f) } }
        assertTrue(StartedApp.click(activity, BrowseSteps.described(activity).first { it.startsWith("Play ") }, 5))
        StartedApp.until { GlobalState.appDialogState.value != null }
        val pin = GlobalState.appDialogState.value!!
        assertNotEquals(stream, player.manifest?.url)
        (pin.type as SingleInputDialogType).textField.text.value = LocalBackend.subscriber("parentalPin")!!
        pin.onPositiveClick()
        StartedApp.idle(5)
        StartedApp.until { player.manifest?.url == stream && "TvGuideComposableFragment" !in StartedApp.fragments(activity) }
        assertEquals(stream, player.manifest?.url)
        assertTrue(StartedApp.fragments(activity).toString(), "TvGuideComposableFragment" !in StartedApp.fragments(activity))
    }

    /** Rule: the day strip runs from a week back to eight days ahead, the three days around today named. */
    @Test
    fun guideDaysSpanAWeekBackAndAhead() {
        val date = { offset: Int -> SimpleDateFormat("dd/MM", Locale.getDefault()).format(Calendar.getInstance().apply { add(Calendar.DATE, offset) }.time) }
        val strip = { (-7..-2).map(date) + listOf("Yesterday", "Today", "Tomorrow") + (2..8).map(date) }
        val before = strip()
        val (_, guide) = guide()
        val days = guide.tvGuideViewModel.uiState.value.daysList.toList()
        // The strip is made as the guide opens, on the day of then: the day may turn meanwhile (near midnight).
        assertTrue(days.toString(), days == before || days == strip())
    }

    /** Scrolls the guide's programme list by [y] pixels, down when positive. */
    private fun scroll(activity: MainActivity, y: Float) {
        OnDemandJobTest.vertical(activity)!!.config[SemanticsActions.ScrollBy].action!!.invoke(0f, y)
    }

    /** The day each programme card of News 24 names (the text after the programme's name). */
    private fun cardDays(activity: MainActivity): Set<String> {
        val shown = StartedApp.texts(activity)
        return shown.filterIndexed { i, _ -> i > 0 && shown[i - 1] in news24 }.toSet()
    }

    /** The guide from the drawer's guide entry, the default profile's home entered from a fresh start. */
    private fun guide(locked: String? = null): Pair<MainActivity, TvGuideComposableFragment> {
        val activity = DetailsJobTest.start()
        locked?.let { LocalBackend.lockChannel("1", it) }
        activity.selectMenuItem(MenuItemType.GUIDE)
        StartedApp.idle(6)
        StartedApp.until { StartedApp.texts(activity).any { it in news24 } }
        return activity to StartedApp.fragment(activity, TvGuideComposableFragment::class.java)!!
    }
}
