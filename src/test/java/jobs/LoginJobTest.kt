package jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Job 5: password login from the start leads from the login screen to the profile choice; a wrong password does not. */
@RunWith(AppTestRunner::class)
class LoginJobTest {
    @Test
    fun passwordLogin() {
        val activity = StartedApp.launch()
        assertEquals("LoginFragment", StartedApp.fragments(activity)[1])
        val after = StartedApp.login(activity)
        assertTrue(after.toString(), "ManageProfilesFragment" in after)
    }

    @Test
    fun wrongPasswordStaysOnLogin() {
        val activity = StartedApp.launch()
        val after = StartedApp.login(activity, password = "wrong-pass")
        assertTrue(after.toString(), "LoginFragment" in after && "ManageProfilesFragment" !in after)
        // The backend's own message for the refused password is what the error dialog shows.
        assertTrue(StartedApp.texts(activity).toString(), StartedApp.texts(activity).any { it.startsWith("The user name or password is incorrect") })
        StartedApp.click(activity, "OK")
    }
}
