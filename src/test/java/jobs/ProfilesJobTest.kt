package jobs

import androidx.compose.runtime.mutableStateOf
import app.crash.GlobalState
import app.prefs.PrefsHelper
import backend.LocalBackend
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.ui.composables.appdialog.SingleInputDialogType
import com.lorlerex.profile.presentation.EditProfileFragment
import com.lorlerex.profile.presentation.ManageProfilesCallback
import com.lorlerex.profile.presentation.ManageProfilesFragment
import com.lorlerex.profile.presentation.ProfileClickHandler
import com.lorlerex.torbevia.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Job 8: pick a profile (home opens), create, rename and delete profiles (the backend holds each change); a wrong PIN is refused. */
@RunWith(AppTestRunner::class)
class ProfilesJobTest {
    @After
    fun freshBackend() = LocalBackend.reset()

    @Test
    fun pickProfileOpensHome() {
        val after = StartedApp.enterHome(StartedApp.launch())
        assertTrue(after.toString(), "HomeFragment" in after)
        assertTrue(LocalBackend.requests().any { it.contains("/SwitchProfile") })
    }

    /** From home the app bar's profile action opens the choice, whose Create tile asks a name and PIN; the backend holds the new profile. */
    @Test
    fun createThenDeleteProfile() {
        val picker = openChoice()
        tap(picker, picker.getState().profiles.first { it.profileType == ProfileTypeUI.Create })
        val dialog = checkNotNull(GlobalState.dialogState.value) { "no create dialog" }
        picker.getState().userName.value = "Sam"
        picker.getState().newPassword.value = "24680"
        picker.getState().confirmPassword.value = "24680"
        dialog.onPositiveClick()
        StartedApp.idle(3)
        assertEquals("24680", LocalBackend.profile("Sam")?.get("password"))
        val sam = picker.getState().profiles.first { it.name == "Sam" }

        editor(picker, sam).handleOptionItemClick("DELETE_PROFILE")
        checkNotNull(GlobalState.dialogState.value) { "no delete confirmation" }.onPositiveClick()
        StartedApp.idle(3)
        assertNull(LocalBackend.profile("Sam"))
        assertFalse(StartedApp.current().viewModelProfiles().contains("Sam"))
    }

    /** The profile editor's name dialog renames the profile at the backend. */
    @Test
    fun renameProfile() {
        val picker = openChoice()
        editor(picker, picker.getState().profiles.first { it.name == "Maria" }).handleOptionItemClick("NAME_DIALOG")
        val dialog = checkNotNull(GlobalState.dialogState.value) { "no name dialog" }
        (dialog.type as SingleInputDialogType).textField.text.value = "Mariana"
        dialog.onPositiveClick()
        StartedApp.idle(3)
        assertEquals("2", LocalBackend.profile("Mariana")?.get("ID"))
    }

    /** From another profile, switching to the PIN-protected administrator with a wrong PIN is refused: no home, still the other profile. */
    @Test
    fun switchWithWrongPinRefused() {
        val picker = openChoice("Maria")
        tap(picker, picker.getState().profiles.first { it.name == StartedApp.PROFILE })
        (GlobalState.dialogState.value?.takeIf { it.type is SingleInputDialogType })?.let { dialog ->
            (dialog.type as SingleInputDialogType).textField.text.value = "9999"
            dialog.onPositiveClick()
            StartedApp.idle(3)
        }
        val after = StartedApp.fragments(StartedApp.current())
        assertFalse(after.toString(), "HomeFragment" in after)
        assertEquals("2", PrefsHelper.getStringPref("previousUser", "Guest"))
        assertNotNull("no error shown", GlobalState.appDialogState.value)
    }

    private fun openChoice(profile: String = StartedApp.PROFILE): ManageProfilesFragment {
        StartedApp.enterHome(StartedApp.launch(), profile, if (profile == StartedApp.PROFILE) StartedApp.PROFILE_PIN else "")
        val activity = StartedApp.current()
        MainActivity.openProfileEditor(activity)
        StartedApp.idle(3)
        return checkNotNull(StartedApp.fragment(activity, ManageProfilesFragment::class.java)) { StartedApp.fragments(activity).toString() }
    }

    private fun tap(picker: ManageProfilesFragment, profile: com.lorlerex.common.data.models.ui.ProfileItemUI) {
        ProfileClickHandler(picker, mutableStateOf(picker.getState()), 0).invoke(profile)
        StartedApp.idle(3)
    }

    /** The picker's edit action for [profile] (the callback its grid is given), then the editor it opens. */
    private fun editor(picker: ManageProfilesFragment, profile: com.lorlerex.common.data.models.ui.ProfileItemUI): EditProfileFragment {
        ManageProfilesCallback(picker, 13).invoke(profile)
        StartedApp.idle(3)
        return checkNotNull(StartedApp.fragment(StartedApp.current(), EditProfileFragment::class.java)) { StartedApp.fragments(StartedApp.current()).toString() }
    }

    private fun MainActivity.viewModelProfiles(): List<String?> =
        StartedApp.fragment(this, EditProfileFragment::class.java)?.viewModel?.uiState?.value?.profiles?.map { it.name }
            ?: StartedApp.fragment(this, ManageProfilesFragment::class.java)!!.getState().profiles.map { it.name }
}
