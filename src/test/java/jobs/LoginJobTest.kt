package jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Job 5: password login from the start leads from the login screen to the profile choice. */
@RunWith(AppTestRunner::class)
class LoginJobTest {
    @Test
    fun passwordLogin() {
        val activity = StartedApp.launch()
        assertEquals("LoginFragment", StartedApp.fragments(activity)[1])
        val after = StartedApp.login(activity)
        assertTrue(after.toString(), "ManageProfilesFragment" in after)
    }
}
