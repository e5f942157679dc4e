/*
 * Drives the account and profile screens of a launched app through StartedApp and checks each
 * result on LocalBackend's subscriber record, not on screen alone. Each test waits with
 * StartedApp.until for the backend or the UI to catch up, since the requests run on the app's own
 * threads. The backend is reset after every test, because each one changes the stored password,
 * parental PIN or e-mail.
 */
package jobs

import android.view.View
import android.widget.EditText
import backend.LocalBackend
import com.lorlerex.common.data.models.ui.MenuItemType
import com.torbevia.myaccount.presentation.MyAccountFragment
import cy.com.cyta.cytavisiongo.R
import androidx.compose.runtime.mutableStateOf
import app.crash.GlobalState
import com.lorlerex.profile.presentation.EditProfileFragment
import com.lorlerex.profile.presentation.ManageProfilesCallback
import com.lorlerex.profile.presentation.ManageProfilesFragment
import com.lorlerex.torbevia.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** The account page shows the subscriber; a new e-mail, confirmed with the mailed code, is stored; password and PIN change. */
@RunWith(AppTestRunner::class)
class AccountJobTest {
    @After
    fun freshBackend() = LocalBackend.reset()

    /** Opens the account page from the menu and taps one of its entries; returns the page's texts, read before the tap. */
    private fun openFromAccountPage(activity: MainActivity, entry: String): List<String> {
        activity.selectMenuItem(MenuItemType.ACCOUNT)
        // Waits until the entry is on screen; the texts are read before the tap, so the list
        // returned is the account page's, not the next screen's.
        StartedApp.until { entry in StartedApp.texts(activity) }
        val texts = StartedApp.texts(activity)
        assertTrue(texts.toString(), StartedApp.click(activity, entry))
        StartedApp.idle(2)
        return texts
    }

    /** The change-password screen, from the account page: a wrong current password is refused by the backend; the right one changes it there. */
    @Test
    fun changePassword() {
        val activity = StartedApp.launch()
        StartedApp.login(activity)
        openFromAccountPage(activity, "Change password")
        val root = activity.window.decorView
        // Fills the change-password screen with the given current password and the same new
        // password twice, then taps the button.
        fun submit(old: String) {
            root.findViewById<EditText>(R.id.textInputEditTxtOldPin).setText(old)
            root.findViewById<EditText>(R.id.textInputEditTxtNewPin).setText("Better!2024")
            root.findViewById<EditText>(R.id.textInputEditTxtNewPinConfirm).setText("Better!2024")
            root.findViewById<View>(R.id.btnChangePassword).performClick()
            StartedApp.idle(3)
        }
        submit("wrong-one")
        // The backend saw the change request yet kept StartedApp.PASSWORD, so the refusal came
        // from the backend, not from the app.
        StartedApp.until { LocalBackend.requests().any { it.endsWith("/ModifyPassword") } }
        assertEquals(StartedApp.PASSWORD, LocalBackend.subscriber("password"))
        assertTrue(LocalBackend.requests().any { it.endsWith("/ModifyPassword") })
        // Clears the app dialog state before the second attempt.
        GlobalState.appDialogState.value = null
        submit(StartedApp.PASSWORD)
        StartedApp.until { LocalBackend.subscriber("password") == "Better!2024" }
        assertEquals("Better!2024", LocalBackend.subscriber("password"))
    }

    /** The profile editor's parental-PIN dialog (the administrator's PIN, then the new PIN twice): the backend holds the new PIN. */
    @Test
    fun changeParentalPin() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        MainActivity.openProfileEditor(activity)
        // Waits until the profile picker exists and lists StartedApp.PROFILE before the editor for
        // that profile is opened.
        StartedApp.until { StartedApp.fragment(activity, ManageProfilesFragment::class.java)?.getState()?.profiles.orEmpty().any { it.name == StartedApp.PROFILE } }
        val picker = checkNotNull(StartedApp.fragment(activity, ManageProfilesFragment::class.java))
        ManageProfilesCallback(picker, 13).invoke(picker.getState().profiles.first { it.name == StartedApp.PROFILE })
        StartedApp.until { StartedApp.fragment(activity, EditProfileFragment::class.java) != null }
        val editor = checkNotNull(StartedApp.fragment(activity, EditProfileFragment::class.java)) { StartedApp.fragments(activity).toString() }
        // The option puts its dialog in GlobalState.dialogState; the fields are set on the
        // editor's uiState, then the dialog's positive click sends them.
        editor.handleOptionItemClick("PARENTAL_PIN")
        val dialog = checkNotNull(GlobalState.dialogState.value) { "no PIN dialog" }
        editor.uiState.oldPassword.value = StartedApp.PROFILE_PIN
        editor.uiState.newPassword.value = "4321"
        editor.uiState.confirmPassword.value = "4321"
        dialog.onPositiveClick()
        StartedApp.until { LocalBackend.subscriber("parentalPin") == "4321" }
        assertEquals("4321", LocalBackend.subscriber("parentalPin"))
    }
    @Test
    fun accountPageAndChangeEmail() {
        val activity = StartedApp.launch()
        StartedApp.login(activity)
        val texts = openFromAccountPage(activity, "Change email")
        // The page's texts, read before the tap, must include the subscriber's login name from the
        // backend.
        assertTrue(texts.toString(), "User name: ${LocalBackend.subscriber("loginName")}" in texts)

        val address = "new.viewer@example.com"
        val root = activity.window.decorView
        root.findViewById<EditText>(R.id.textInputEditTxt).setText(address)
        root.findViewById<View>(R.id.btnChangeEmail).performClick()
        // The code is mailed before the app's answer arrives: wait, too, for the PIN confirmation screen it opens.
        StartedApp.until { LocalBackend.emailCode(address) != null && root.findViewById<View>(R.id.textInputEditTxtOldPin) != null }
        val code = LocalBackend.emailCode(address)
        assertNotNull("no code mailed to $address", code)
        // The confirmation screen reuses the PIN-screen fields: the account password goes in the
        // old-PIN field and the mailed code in the new-PIN field.
        root.findViewById<EditText>(R.id.textInputEditTxtOldPin).setText(StartedApp.PASSWORD)
        root.findViewById<EditText>(R.id.textInputEditTxtNewPin).setText(code)
        root.findViewById<View>(R.id.btnPinConfirmation).performClick()
        // Done once the backend stores the new address and the app is back on the account page.
        StartedApp.until { LocalBackend.subscriber("email") == address && StartedApp.fragment(activity, MyAccountFragment::class.java) != null }
        assertEquals(address, LocalBackend.subscriber("email"))
        assertNotNull(StartedApp.fragment(activity, MyAccountFragment::class.java))
    }
}
