package jobs

import app.crash.GlobalState
import app.prefs.PrefsHelper
import backend.LocalBackend
import com.lorlerex.common.ui.composables.appdialog.RadioDialogType
import cy.com.cyta.cytavisiongo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.content.Intent
import android.view.View
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartedApp

/**
 * Password login from the start leads from the login screen to the profile choice; a wrong password does not;
 * a login past the device limit offers to replace a device; guest login goes straight home.
 */
@RunWith(AppTestRunner::class)
class LoginJobTest {
    @Test
    fun passwordLogin() {
        val activity = StartedApp.launch()
        assertEquals("LoginFragment", StartedApp.fragments(activity)[1])
        val after = StartedApp.login(activity)
        assertTrue(after.toString(), "ManageProfilesFragment" in after)
    }

    /** The first start's consent prompt over the login screen: accepting it records the answer, so the next start asks no more. */
    @Test
    fun consentPromptOverLogin() {
        val activity = StartedApp.launch()
        val prompt = activity.getString(R.string.consent_message)
        assertTrue(StartedApp.texts(activity).toString(), prompt in StartedApp.texts(activity))
        assertTrue(StartedApp.click(activity, activity.getString(R.string.consent_accept)))
        assertTrue(PrefsHelper.getPrefs().getBoolean("consentDisplayed", false))
        val again = StartedApp.launch()
        assertTrue(StartedApp.fragments(again).toString(), "LoginFragment" in StartedApp.fragments(again) && prompt !in StartedApp.texts(again))
    }

    @Test
    fun wrongPasswordStaysOnLogin() {
        val activity = StartedApp.launch()
        val after = StartedApp.login(activity, password = "wrong-pass")
        assertTrue(after.toString(), "LoginFragment" in after && "ManageProfilesFragment" !in after)
        // The backend's own message for the refused password is what the error dialog shows.
        StartedApp.until(10) { StartedApp.texts(activity).any { it.startsWith("The user name or password is incorrect") } }
        assertTrue(StartedApp.texts(activity).toString(), StartedApp.texts(activity).any { it.startsWith("The user name or password is incorrect") })
        StartedApp.click(activity, "OK")
    }

    @Test
    fun deviceLimitReplacesADevice() {
        LocalBackend.deviceLimit(2)
        try {
            val activity = StartedApp.launch()
            StartedApp.login(activity)
            // The refused login offers the account's devices (from the backend's answer) to replace.
            val dialog = checkNotNull(GlobalState.dialogState.value) { "no replace dialog: ${StartedApp.fragments(activity)}" }
            val radio = dialog.type as RadioDialogType
            assertEquals(listOf("Living room box", "Maria's phone"), radio.options)
            radio.selectedIndex.intValue = 1
            assertTrue(StartedApp.click(activity, "REPLACE", 4))
            StartedApp.until(20) { "ManageProfilesFragment" in StartedApp.fragments(StartedApp.current()) }
            assertTrue(StartedApp.fragments(StartedApp.current()).toString(), "ManageProfilesFragment" in StartedApp.fragments(StartedApp.current()))
            assertTrue(LocalBackend.devices().toString(), "Maria's phone" !in LocalBackend.devices() && "Living room box" in LocalBackend.devices())
        } finally {
            LocalBackend.reset()
        }
    }

    @Test
    fun guestLoginGoesHome() {
        val activity = StartedApp.launch()
        StartedApp.acceptConsent()
        // The guest button's own click handler (the login form keeps the button hidden).
        activity.findViewById<android.view.View>(R.id.btnLoginAsGuest).performClick()
        StartedApp.until(20) { "HomeFragment" in StartedApp.fragments(StartedApp.current()) }
        val shown = StartedApp.fragments(StartedApp.current())
        assertTrue(shown.toString(), "HomeFragment" in shown && "ManageProfilesFragment" !in shown)
        // The guest session is the backend's guest subscriber "0".
        assertEquals("0", GlobalState.userId)
    }

    @Test
    fun languageSwitchChangesTheTexts() {
        val activity = StartedApp.launch()
        StartedApp.acceptConsent()
        assertTrue(StartedApp.texts(activity).toString(), "Need help? https://example.com/help" in StartedApp.texts(activity))
        activity.findViewById<android.view.View>(R.id.btnEL).performClick()
        StartedApp.idle(3)
        val texts = StartedApp.texts(StartedApp.current())
        assertTrue(texts.toString(), "Χρειάζεστε βοήθεια; https://example.com/help" in texts)
    }

    @Test
    fun smsSignUpTextsTheNumber() {
        val activity = StartedApp.launch()
        StartedApp.acceptConsent()
        // "New customer" asks for the phone number; OK texts the sign-up link to it.
        activity.findViewById<View>(R.id.btnNewCustomer).performClick()
        StartedApp.idle(2)
        assertTrue(StartedApp.type(activity, "99887766"))
        StartedApp.idle(1)
        assertTrue(StartedApp.texts(activity).toString(), StartedApp.click(activity, "OK", 4))
        StartedApp.until(10) { LocalBackend.smsSent().isNotEmpty() }
        assertEquals("99887766", LocalBackend.smsSent().lastOrNull())
    }

    @Test
    fun forgotPasswordOpensTheResetPage() {
        val activity = StartedApp.launch()
        StartedApp.acceptConsent()
        activity.findViewById<View>(R.id.btnForgotPassword).performClick()
        val intent = checkNotNull(shadowOf(activity).nextStartedActivity) { "nothing opened" }
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(activity.getString(R.string.urls_login_forgot_password), intent.dataString)
    }
}
