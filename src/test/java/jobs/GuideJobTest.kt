package jobs

import com.lorlerex.common.data.models.ui.MenuItemType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Job 13: the TV guide, reached from the drawer's guide entry, lists the selected channel's programmes of today. */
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
        val first = StartedApp.texts(activity)
        assertTrue(first.toString(), first.any { it in news24 } && first.none { it in sportOne })
        assertTrue(StartedApp.click(activity, "Sport One", 1))
        StartedApp.idle(4)
        val second = StartedApp.texts(activity)
        assertTrue(second.toString(), second.any { it in sportOne } && second.none { it in news24 })
    }
}
