package jobs

import android.view.View
import android.widget.EditText
import app.crash.GlobalState
import backend.LocalBackend
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.login.presentation.SubmitLoginCodeFragment
import cy.com.cyta.cytavisiongo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/**
 * Login with code: a device not logged in shows a code from the platform and logs in once the subscriber
 * confirms it elsewhere; a logged-in subscriber confirms a code another device shows.
 */
@RunWith(AppTestRunner::class)
class LoginWithCodeJobTest {
    @After
    fun fresh() = LocalBackend.reset()

    @Test
    fun deviceShowingTheCodeLogsInOnceConfirmed() {
        // The code comes from the platform (QrCodeAuthenticate) on the app's own threads: loginCode waits for it.
        val code = StartedApp.loginCode(StartedApp.launch())
        assertEquals("the code shown is the platform's, waiting", "0", LocalBackend.loginCodeStatus(code))
        // The subscriber confirms the code on another device; the next poll logs this one in.
        LocalBackend.confirmLoginCode(code)
        StartedApp.until(25) { "ManageProfilesFragment" in StartedApp.fragments(StartedApp.current()) }
        assertTrue(StartedApp.fragments(StartedApp.current()).toString(), "ManageProfilesFragment" in StartedApp.fragments(StartedApp.current()))
        assertEquals(LocalBackend.subscriber("subscriberID"), GlobalState.userId)
    }

    @Test
    fun subscriberConfirmsTheCodeOfAnotherDevice() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        val code = LocalBackend.issueLoginCode()
        activity.navController.navigate(MenuItemType.LOGIN_WITH_CODE.destId!!)
        StartedApp.idle(3)
        val screen = checkNotNull(StartedApp.fragment(activity, SubmitLoginCodeFragment::class.java)) { StartedApp.fragments(activity).toString() }.requireView()
        screen.findViewById<EditText>(R.id.editLoginCode).setText(code)
        screen.findViewById<View>(R.id.btnLogin).performClick()
        StartedApp.idle(3)
        StartedApp.until(10) { activity.getString(R.string.gen_operation_success) in StartedApp.texts(activity) }
        assertEquals("2", LocalBackend.loginCodeStatus(code))
        assertTrue(StartedApp.texts(activity).toString(), activity.getString(R.string.gen_operation_success) in StartedApp.texts(activity))
    }

    @Test
    fun unknownCodeIsRefused() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        activity.navController.navigate(MenuItemType.LOGIN_WITH_CODE.destId!!)
        StartedApp.idle(3)
        val screen = checkNotNull(StartedApp.fragment(activity, SubmitLoginCodeFragment::class.java)) { StartedApp.fragments(activity).toString() }.requireView()
        screen.findViewById<EditText>(R.id.editLoginCode).setText("000000")
        screen.findViewById<View>(R.id.btnLogin).performClick()
        StartedApp.idle(3)
        StartedApp.until(10) { activity.getString(R.string.gen_operation_failure) in StartedApp.texts(activity) }
        assertEquals(null, LocalBackend.loginCodeStatus("000000"))
        assertTrue(StartedApp.texts(activity).toString(), activity.getString(R.string.gen_operation_failure) in StartedApp.texts(activity))
    }
}
