package jobs

import backend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** A second start with the saved login logs in again from the splash and goes past the login screen. */
@RunWith(AppTestRunner::class)
class SplashAutoLoginJobTest {
    @Test
    fun secondStartLogsInAgain() {
        StartedApp.enterHome(StartedApp.launch())
        val logins = LocalBackend.requests().count { it.endsWith("/Authenticate") }
        val again = StartedApp.launch(6)
        // The splash logs in against the backend on the app's own threads: wait past it, at most 20 s more.
        StartedApp.until(20) { StartedApp.fragments(again).any { it == "ManageProfilesFragment" || it == "HomeFragment" } }
        val shown = StartedApp.fragments(again)
        assertTrue(shown.toString(), "LoginFragment" !in shown && shown.any { it == "ManageProfilesFragment" || it == "HomeFragment" })
        assertEquals(logins + 1, LocalBackend.requests().count { it.endsWith("/Authenticate") })
    }
}
