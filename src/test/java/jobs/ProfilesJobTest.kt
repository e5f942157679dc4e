package jobs

import backend.LocalBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Job 8: the profile choice after login lists the account's profiles; picking one switches to it and opens home. */
@RunWith(AppTestRunner::class)
class ProfilesJobTest {
    @Test
    fun pickProfileOpensHome() {
        val after = StartedApp.enterHome(StartedApp.launch())
        assertTrue(after.toString(), "HomeFragment" in after)
        assertTrue(LocalBackend.requests().any { it.contains("/SwitchProfile") })
    }
}
