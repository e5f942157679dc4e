package jobs

import android.content.Intent
import android.net.Uri
import com.lorlerex.torbevia.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import start.AppTestRunner
import start.StartedApp

/** Job 16: a VOD's details (from its deep link) show the backend's title, description and credits, and the buttons. */
@RunWith(AppTestRunner::class)
class DetailsJobTest {
    @Test
    fun vodDetails() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        open(activity, "exampleapp://details?vodId=5003")
        val texts = StartedApp.texts(activity)
        assertTrue(texts.toString(), "Laugh Lines" in texts)
        assertTrue(texts.toString(), "A stand-up comic goes home for a wedding." in texts)
        assertEquals("Paul Grey", texts[texts.indexOf("Director") + 1])
        // The "My list" button is there; adding to the favourites waits for a chosen profile's credentials.
        assertTrue(texts.toString(), "My list" in texts)
    }

    companion object {
        /** Hands MainActivity a link as the system does when the app is already running. */
        fun open(activity: MainActivity, link: String, seconds: Long = 4) {
            ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent",
                ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))))
            StartedApp.idle(seconds)
        }
    }
}
