package jobs

import backend.LocalBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Job 28: the app registers its tags for an ad token, home asks for its area's ad with it. */
@RunWith(AppTestRunner::class)
class AdsJobTest {
    @Test
    fun adForHomeArea() {
        val activity = StartedApp.launch()
        println("ADS tags=" + LocalBackend.adTags())
        StartedApp.login(activity)
        println("ADS click Maria " + StartedApp.click(activity, "Maria", 5))
        println("ADS frags=" + StartedApp.fragments(activity))
        println("ADS texts=" + StartedApp.texts(activity))
        println("ADS reqs=" + LocalBackend.requests().filter { "/api/" in it })
        println("ADS events=" + LocalBackend.adEvents())
        val token = LocalBackend.adTags().keys.single()
        assertTrue(LocalBackend.requests().any { it.startsWith("GET /api/ad?") && "token=$token" in it && "area=Phone_Home" in it })
    }
}
