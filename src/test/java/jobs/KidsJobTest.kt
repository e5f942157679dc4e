package jobs

import cy.com.cyta.cytavisiongo.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Job 9: the kids profile list shows the account's kid profiles from the server. */
@RunWith(AppTestRunner::class)
class KidsJobTest {
    @Test
    fun kidsProfileList() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        activity.navController.navigate(R.id.kidsProfilesFragment)
        StartedApp.idle(4)
        val shown = StartedApp.texts(activity)
        assertTrue(StartedApp.fragments(activity).toString() + shown, "Nico" in shown && "Maria" !in shown)
    }
}
