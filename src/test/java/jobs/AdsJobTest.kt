/*
 * Runs on a phone-sized screen: it logs in, opens Live TV and waits for an AdvertisementView
 * anywhere under the window's decor view. It then checks that every Live TV ad request carries a
 * token that LocalBackend holds device tags for. Finally it taps the ad's image, waits for the
 * "click:ad7" event and a started activity, and checks that the opened intent is a view of the
 * ad's link.
 */
package jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import backend.LocalBackend
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.adverticalTVAds.ui.AdvertisementView
import cy.com.cyta.cytavisiongo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppTestRunner
import start.StartedApp

/**
 * The app registers its tags for an ad token at start; the Live TV screen asks for its area's ad with that
 * token and shows it; a tap on the ad sends the ad's click tracking and opens the ad's link.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AdsJobTest {
    /**
     * Depth-first search that returns the view itself when it is an AdvertisementView, or else the
     * first match among its children in child order; a leaf that is not one yields null.
     */
    private fun adView(view: View): AdvertisementView? = view as? AdvertisementView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { adView(g.getChildAt(it)) } }

    @Test
    fun liveTvAdShownAndTracked() {
        val activity = StartedApp.launch()
        StartedApp.login(activity)
        activity.selectMenuItem(MenuItemType.LIVETV)
        StartedApp.until { adView(activity.window.decorView) != null }
        println("ADS frags=" + StartedApp.fragments(activity))
        println("ADS reqs=" + LocalBackend.requests().filter { "/api/" in it })
        // Keys of adTags are the tokens; only registrations whose tag map holds a "device" entry
        // count.
        val registered = LocalBackend.adTags().filterValues { it["device"] != null }.keys
        val asked = LocalBackend.requests().filter { it.startsWith("GET /api/ad?") && "area=Phone_LiveTV" in it }
        // isNotEmpty is needed because all() is true on an empty list, so no request at all would
        // otherwise pass.
        assertTrue(asked.toString(), asked.isNotEmpty() && asked.all { r -> registered.any { "token=$it" in r } })

        val ad = adView(activity.window.decorView)
        assertNotNull("no ad shown on ${StartedApp.texts(activity)}", ad)
        ad!!.findViewById<View>(R.id.imgAd).performClick()
        // Waits on both conditions together, so neither assertion below runs before its effect
        // exists.
        StartedApp.until { "click:ad7" in LocalBackend.adEvents() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        println("ADS events=" + LocalBackend.adEvents())
        assertTrue(LocalBackend.adEvents().toString(), "click:ad7" in LocalBackend.adEvents())
        // nextStartedActivity removes the intent that peekNextStartedActivity above only looked
        // at.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("exampleapp://player?channelId=103", opened?.dataString)
    }
}
