package jobs

import com.lorlerex.common.data.models.ui.MenuItemType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Job 11: on demand shows its rows; the top row ranks the seed's films by score (Northern Lights first). */
@RunWith(AppTestRunner::class)
class OnDemandJobTest {
    @Test
    fun onDemandRows() {
        val activity = StartedApp.launch()
        StartedApp.login(activity)
        BrowseSteps.open(activity, MenuItemType.MOVIES)
        val shown = BrowseSteps.described(activity)
        println("ONDEMAND texts " + StartedApp.texts(activity) + " described " + shown)
        assertTrue(shown.toString(), shown.indexOf("Northern Lights") in 0 until shown.indexOf("The Last Harbour"))
        assertTrue(shown.toString(), "Harbour Street" in shown)
    }
}
