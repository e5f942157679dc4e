package jobs

import com.lorlerex.common.data.models.ui.MenuItemType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Job 10: home shows its rows from the backend: the channels and the programmes of the seed. */
@RunWith(AppTestRunner::class)
class HomeJobTest {
    @Test
    fun homeRows() {
        val activity = StartedApp.launch()
        StartedApp.login(activity)
        BrowseSteps.open(activity, MenuItemType.HOME)
        val shown = BrowseSteps.described(activity)
        println("HOME texts " + StartedApp.texts(activity) + " described " + shown)
        assertTrue(shown.toString(), shown.containsAll(listOf("News 24", "Metro News")))
    }
}
