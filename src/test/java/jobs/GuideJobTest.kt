package jobs

import com.lorlerex.common.data.models.ui.MenuItemType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.AppTestRunner
import start.StartedApp

/** Job 13: the TV guide, reached from the drawer's guide entry, lists the selected channel's programmes of today. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GuideJobTest {
    private val news24 = listOf("Morning Briefing", "World Report", "Business Today", "Headlines", "Evening News")
    private val sportOne = listOf("Football Live", "Match Highlights", "Tennis Today", "The Locker Room")

    @Test
    fun guideShowsTodaysProgrammes() {
        val activity = StartedApp.launch()
        GuideSteps.enterHome(activity)
        activity.selectMenuItem(MenuItemType.GUIDE)
        GuideSteps.settle(activity, 5)
        val first = StartedApp.texts(activity)
        println("GUIDE1 $first")
        assertTrue(first.toString(), first.any { it in news24 } && first.none { it in sportOne })
        assertTrue(StartedApp.click(activity, "Sport One", 1))
        GuideSteps.settle(activity, 4)
        val second = StartedApp.texts(activity)
        println("GUIDE2 $second")
        assertTrue(second.toString(), second.any { it in sportOne } && second.none { it in news24 })
    }
}
