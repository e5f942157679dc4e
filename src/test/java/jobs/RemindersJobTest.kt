package jobs

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.crash.GlobalState
import backend.LocalBackend
import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.tvguide.TvGuideCallback
import com.lorlerex.tvguide.TvGuideComposableFragment
import cy.com.cyta.cytavisiongo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import start.AppTestRunner
import start.StartedApp
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * A programme still to come, opened from the TV guide, gets a reminder from its details; my lists →
 * Reminders lists it; ticking it and the app bar's delete removes it from the backend and the list.
 */
@RunWith(AppTestRunner::class)
class RemindersJobTest {
    @Test
    fun reminderFromGuideListedAndDeleted() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        activity.selectMenuItem(MenuItemType.GUIDE)
        StartedApp.idle(5)
        // Tomorrow's programmes are all still to come, whatever the hour the test runs at.
        assertTrue(StartedApp.click(activity, "Tomorrow", 5))
        val name = openLater(activity)
        assertEquals("DetailsFragment", StartedApp.fragments(activity).last())
        val add = activity.getString(R.string.gen_add_to_favorites)
        assertTrue(BrowseSteps.described(activity).toString(), add in BrowseSteps.described(activity))
        assertTrue(BrowseSteps.described(activity).toString(), press(activity, "Add reminder"))
        StartedApp.until(10) { LocalBackend.requests().any { it.contains("/CreateReminder") } }
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().any { it.contains("/CreateReminder") })
        // The reminder's result leaves the my-list button as it was.
        StartedApp.until(10) { activity.getString(R.string.btn_delete_reminder) in StartedApp.texts(activity) }
        val described = BrowseSteps.described(activity)
        assertTrue(described.toString(), add in described && activity.getString(R.string.gen_remove_from_favorites) !in described)

        activity.selectMenuItem(MenuItemType.MY_LISTS)
        StartedApp.idle(2)
        assertTrue(StartedApp.click(activity, "Reminders", 4))
        StartedApp.until(10) { name in StartedApp.texts(activity) }
        assertTrue(StartedApp.texts(activity).toString(), name in StartedApp.texts(activity))
        // The row's box (the first one is "select all"), then the app bar's delete.
        assertTrue(tick(activity.window.decorView, 1))
        StartedApp.idle(1)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menuDelete))
        StartedApp.idle(3)
        StartedApp.until(10) { name !in StartedApp.texts(activity) }
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().any { it.contains("/DeleteReminder") })
        assertTrue(StartedApp.texts(activity).toString(), name !in StartedApp.texts(activity))
    }

    /**
     * The due check: a reminder of a programme that starts within five minutes is announced by the check
     * the program runs every five minutes (the backend's schedule is moved so that the first channel's next
     * programme begins four minutes from now: the check counts by the wall clock, so the steps before it may take
     * up to four minutes).
     */
    @Test
    fun dueReminderAnnounced() {
        val starts = LocalDateTime.now().plusMinutes(4)
        val name = LocalBackend.startSoon("101", 4)
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        activity.selectMenuItem(MenuItemType.GUIDE)
        StartedApp.idle(5)
        if (starts.toLocalDate() != LocalDate.now()) assertTrue(StartedApp.click(activity, "Tomorrow", 5))
        open(activity) { start, t -> name in t && start.isAfter(LocalDateTime.now().minusMinutes(1)) && start.isBefore(LocalDateTime.now().plusMinutes(5)) }
        assertTrue(BrowseSteps.described(activity).toString(), press(activity, "Add reminder"))
        StartedApp.until(10) { LocalBackend.requests().any { it.contains("/CreateReminder") } }
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().any { it.contains("/CreateReminder") })
        GlobalState.appDialogState.value = null
        // Five minutes on, the periodic check runs again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        StartedApp.idle(2)
        val dialog = checkNotNull(GlobalState.appDialogState.value) { "no reminder announced" }
        assertEquals(activity.getString(R.string.ma_reminders), dialog.title?.text)
        assertTrue(dialog.message?.text.toString(), dialog.message?.text.orEmpty().startsWith(name))
    }

    /** "tune" on a due reminder whose channel's stream is refused (the network is IP-blocked): the reason is shown. */
    @Test
    fun refusedTuneShowsWhy() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        LocalBackend.blockIp(LocalBackend.subscriber("subscriberID")!!)
        try {
            activity.viewModel.destinationLiveData.value = listOf(ReminderItem("r1", "News at Nine", "PROGRAM", null, null, "101", null))
            StartedApp.idle(1)
            assertTrue(StartedApp.click(activity, "TUNE", 4))
            StartedApp.until(10) { activity.getString(R.string.ip_block_msg) in StartedApp.texts(activity) }
            assertTrue(StartedApp.texts(activity).toString(), activity.getString(R.string.ip_block_msg) in StartedApp.texts(activity))
        } finally {
            LocalBackend.reset()
        }
    }

    /**
     * Series reminders: a series programme's details offer this episode or every episode; "All episodes"
     * gives the backend a series reminder of that programme's series, and deleting it with "All episodes" removes it.
     */
    @Test
    fun seriesReminderReachesBackend() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        activity.selectMenuItem(MenuItemType.GUIDE)
        StartedApp.idle(5)
        // The guide's genre sheet picks "Kids": its first channel, Kids Fun, shows its programmes.
        val guide = StartedApp.fragment(activity, TvGuideComposableFragment::class.java)!!
        TvGuideCallback(guide, 1).invoke(guide.tvGuideViewModel.uiState.value.reOrderedList.indexOfFirst { it.name == "Kids" })
        StartedApp.idle(6)
        assertTrue(StartedApp.click(activity, "Tomorrow", 5))
        open(activity) { start, t -> "Bubble Town" in t && start.isAfter(LocalDateTime.now().plusMinutes(10)) }
        assertTrue(BrowseSteps.described(activity).toString(), press(activity, "Add reminder"))
        assertTrue(StartedApp.texts(activity).toString(), StartedApp.click(activity, "All episodes", 1))
        assertTrue(StartedApp.click(activity, "OK", 4))
        StartedApp.until(10) { LocalBackend.reminders("1").any { it["reminderType"] == "1" } }
        val held = LocalBackend.reminders("1")
        assertTrue(held.toString(), held.any { it["seriesID"] == "107-bubble-town" && it["reminderType"] == "1" })
        // Deleting it: the button (its label unchanged, as a series reminder reports only success) offers the choice
        // again; "This episode" finds the reminder and opens the series-reminder dialog: "All episodes", "OK".
        assertTrue(BrowseSteps.described(activity).toString(), press(activity, "Add reminder"))
        assertTrue(StartedApp.click(activity, "OK", 4))
        assertTrue(StartedApp.texts(activity).toString(), StartedApp.click(activity, "All episodes", 1))
        assertTrue(StartedApp.click(activity, "OK", 4))
        StartedApp.until(10) { LocalBackend.reminders("1").none { it["reminderType"] == "1" } }
        assertTrue(LocalBackend.reminders("1").toString(), LocalBackend.reminders("1").none { it["reminderType"] == "1" })
    }

    /**
     * Taps the Compose button whose spoken description holds [label] (the details buttons speak "<item info>, <label> "
     * and keep their click to touch), as a finger does: down and up at its centre.
     */
    private fun press(activity: Activity, label: String, seconds: Long = 4): Boolean {
        fun node(root: View, n: SemanticsNode): Boolean {
            if (n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.contains(", $label") }) {
                val at = n.boundsInRoot.center
                val t = SystemClock.uptimeMillis()
                root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
                return true
            }
            return n.children.any { node(root, it) }
        }
        fun view(v: View): Boolean = (v is RootForTest && node(v, v.semanticsOwner.unmergedRootSemanticsNode)) ||
            (v is ViewGroup && (0 until v.childCount).any { view(v.getChildAt(it)) })
        return view(activity.window.decorView).also { if (it) StartedApp.idle(seconds) }
    }

    /** Clicks the [index]th check box the Compose screens show. */
    private fun tick(view: View, index: Int): Boolean {
        val boxes = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsProperties.ToggleableState) != null && node.config.getOrNull(SemanticsActions.OnClick) != null) boxes += node
            node.children.forEach { collect(it) }
        }
        fun find(v: View) {
            if (v is RootForTest) collect(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(view)
        return boxes.getOrNull(index)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }

    /** Clicks the first guide card whose programme starts more than ten minutes from now; returns its name. */
    private fun openLater(activity: Activity): String = open(activity) { start, _ -> start.isAfter(LocalDateTime.now().plusMinutes(10)) }

    /** Clicks the first guide card whose programme's start and texts satisfy [pick]; returns its name. */
    private fun open(activity: Activity, pick: (LocalDateTime, List<String>) -> Boolean): String {
        val cards = mutableListOf<Pair<SemanticsNode, List<String>>>()
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        fun node(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsActions.OnClick) != null) cards += n to texts(n)
            n.children.forEach { node(it) }
        }
        fun view(v: View) {
            if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
        }
        view(activity.window.decorView)
        val now = LocalDateTime.now()
        val range = Regex("""(\d\d):(\d\d) - \d\d:\d\d""")
        val date = Regex("""(\d\d)/(\d\d)""")
        val (card, texts) = cards.first { (_, t) ->
            val time = t.firstNotNullOfOrNull { range.find(it) } ?: return@first false
            val day = when {
                "Today" in t -> now.toLocalDate()
                "Tomorrow" in t -> now.toLocalDate().plusDays(1)
                else -> t.firstNotNullOfOrNull { date.matchEntire(it) }?.let { LocalDate.of(now.year, it.groupValues[2].toInt(), it.groupValues[1].toInt()) }
            } ?: return@first false
            pick(day.atTime(time.groupValues[1].toInt(), time.groupValues[2].toInt()), t)
        }
        card.config[SemanticsActions.OnClick].action!!.invoke()
        StartedApp.idle(4)
        return texts.first { it.isNotBlank() && !it.first().isDigit() }
    }
}
