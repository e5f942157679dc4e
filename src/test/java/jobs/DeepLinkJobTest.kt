/*
 * Launches MainActivity with a details deep link for vodId 5001, logs in and opens Home through
 * the menu handling. It then waits for a DetailsFragment and checks that its "vodId" argument
 * matches the link.
 */
package jobs

import android.content.Intent
import android.net.Uri
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.details.view.DetailsFragment
import com.lorlerex.torbevia.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.AppTestRunner
import start.StartedApp

/** The app started from a details deep link opens that programme's details once home is reached. */
@RunWith(AppTestRunner::class)
class DeepLinkJobTest {
    /**
     * Clears the start-up flags before each test so this run starts like a new process.
     */
    @Before
    fun freshStart() = BrowseSteps.freshStart()

    @Test
    fun detailsDeepLink() {
        // The intent is handed to buildActivity, so the link arrives as the launch intent rather
        // than through onNewIntent.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://details?vodId=5001"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        StartedApp.idle(3)
        StartedApp.login(activity)
        BrowseSteps.open(activity, MenuItemType.HOME)
        StartedApp.until { StartedApp.fragment(activity, DetailsFragment::class.java) != null }
        val details = StartedApp.fragment(activity, DetailsFragment::class.java)!!
        assertEquals("5001", details.requireArguments().getString("vodId"))
        println("DEEPLINK texts " + StartedApp.texts(activity) + " described " + BrowseSteps.described(activity))
    }
}
