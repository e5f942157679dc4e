package jobs

import androidx.compose.runtime.mutableStateOf
import app.crash.GlobalState
import app.prefs.PrefsHelper
import backend.LocalBackend
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.ui.composables.appdialog.InputPasswordType
import com.lorlerex.common.ui.composables.appdialog.SingleInputDialogType
import com.lorlerex.profile.presentation.EditProfileFragment
import com.lorlerex.profile.presentation.ManageProfilesCallback
import com.lorlerex.profile.presentation.ManageProfilesFragment
import com.lorlerex.profile.presentation.ProfileClickHandler
import com.lorlerex.torbevia.MainActivity
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup

import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.RadioDialogType
import com.lorlerex.profile.presentation.AvatarConfirmAction
import com.lorlerex.profile.presentation.AvatarsFragment
import com.lorlerex.profile.presentation.ChannelsFragment
import com.lorlerex.profile.presentation.HeaderListFragment
import com.lorlerex.profile.presentation.HelpHubFragment
import com.lorlerex.profile.presentation.composables.ManageProfilesDialogType
import cy.com.cyta.cytavisiongo.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import androidx.activity.ComponentDialog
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

/** Pick a profile (home opens), create, rename, edit and delete profiles (the backend holds each change); a wrong PIN is refused; locked/favourite channels, devices, help. */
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

    /** Logged in by a code (no password kept), the choice shows one Create tile, which asks for the administrator's password: typing it enables OK, which opens the create dialog; the backend holds the profile it creates. */
    @Test
    fun createTileAsksAdminPassword() {
        LocalBackend.confirmLoginCode(StartedApp.loginCode(StartedApp.launch()))
        StartedApp.until(25) { StartedApp.fragment(StartedApp.current(), ManageProfilesFragment::class.java) != null }
        val picker = checkNotNull(StartedApp.fragment(StartedApp.current(), ManageProfilesFragment::class.java)) { StartedApp.fragments(StartedApp.current()).toString() }
        StartedApp.until { picker.getState().profiles.any { it.profileType == ProfileTypeUI.Create } }
        assertEquals(1, picker.getState().profiles.count { it.profileType == ProfileTypeUI.Create })
        tap(picker, picker.getState().profiles.first { it.profileType == ProfileTypeUI.Create })
        val dialog = checkNotNull(GlobalState.dialogState.value?.takeIf { it.type is SingleInputDialogType }) { "no password dialog: ${GlobalState.dialogState.value}" }
        assertTrue(StartedApp.texts(StartedApp.current()).toString(), StartedApp.type(StartedApp.current(), StartedApp.PROFILE_PIN))
        StartedApp.idle(1)
        assertTrue("OK stays disabled", dialog.positiveButton?.isEnabled?.value == true)
        assertTrue(StartedApp.texts(StartedApp.current()).toString(), StartedApp.click(StartedApp.current(), "OK", 4))
        val create = checkNotNull(GlobalState.dialogState.value?.takeIf { it.type is InputPasswordType }) { "no create dialog: ${GlobalState.dialogState.value}" }
        picker.getState().userName.value = "Sam"
        picker.getState().newPassword.value = "24680"
        picker.getState().confirmPassword.value = "24680"
        create.onPositiveClick()
        StartedApp.until(10) { picker.getState().profiles.any { it.name == "Sam" } }
        assertEquals("24680", LocalBackend.profile("Sam")?.get("password"))
    }

    /** On a Huawei-brand phone the picker's grid marks the tapped Create tile as not for login, the flag its password dialog's title and OK read. */
    @Test
    fun huaweiGridCreateTileIsNotForLogin() {
        StartedApp.enterHome(StartedApp.launch())
        ShadowBuild.setBrand("huawei")
        val activity = StartedApp.current()
        MainActivity.openProfileEditor(activity)
        StartedApp.idle(3)
        val picker = checkNotNull(StartedApp.fragment(activity, ManageProfilesFragment::class.java)) { StartedApp.fragments(activity).toString() }
        picker.getState().forLogin.value = true
        // The tile clears its semantics (no click action to call): it is touched where it is drawn.
        assertTrue(StartedApp.texts(activity).toString(), StartedApp.touch(activity, "Create profile", 3))
        assertFalse(picker.getState().forLogin.value)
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
        // The backend's answers come on the app's own threads: wait for the choice to list the new profile, at most 10 s more.
        StartedApp.until(10) { picker.getState().profiles.any { it.name == "Sam" } }
        assertEquals("24680", LocalBackend.profile("Sam")?.get("password"))
        val sam = picker.getState().profiles.first { it.name == "Sam" }

        editor(picker, sam).handleOptionItemClick("DELETE_PROFILE")
        checkNotNull(GlobalState.dialogState.value) { "no delete confirmation" }.onPositiveClick()
        StartedApp.idle(3)
        StartedApp.until(10) { LocalBackend.profile("Sam") == null && !StartedApp.current().viewModelProfiles().contains("Sam") }
        assertNull(LocalBackend.profile("Sam"))
        assertFalse(StartedApp.current().viewModelProfiles().contains("Sam"))
    }

    /** Tapping the create dialog's PIN switch turns it on, which the dialog's PIN check then reads. */
    @Test
    fun createDialogPinSwitchTurnsOn() {
        val picker = openChoice()
        tap(picker, picker.getState().profiles.first { it.profileType == ProfileTypeUI.Create })
        assertFalse(picker.getState().switchValue.value)
        assertTrue(StartedApp.texts(StartedApp.current()).toString(), StartedApp.click(StartedApp.current(), "PIN enabled"))
        assertTrue(picker.getState().switchValue.value)
    }

    /** Back on the create dialog cancels it: the dialog closes and the backend gets no profile. */
    @Test
    fun createDialogBackCancels() {
        val picker = openChoice()
        tap(picker, picker.getState().profiles.first { it.profileType == ProfileTypeUI.Create })
        picker.getState().userName.value = "Sam"
        (ShadowDialog.getShownDialogs().last { it.isShowing } as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        StartedApp.idle(3)
        assertNull(GlobalState.dialogState.value)
        assertNull(LocalBackend.profile("Sam"))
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
        StartedApp.until(10) { LocalBackend.profile("Mariana") != null }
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

    /** The editor's avatar option opens the avatar grid; a tapped avatar is the profile's at the backend. */
    @Test
    fun editAvatar() {
        val picker = openChoice()
        editor(picker, picker.getState().profiles.first { it.name == "Maria" }).handleOptionItemClick("AVATAR")
        StartedApp.idle(3)
        val activity = StartedApp.current()
        assertNotNull(StartedApp.fragments(activity).toString(), StartedApp.fragment(activity, AvatarsFragment::class.java))
        // The grid's tap: the tapped avatar becomes the current photo, then the screen's confirm action runs.
        val avatars = StartedApp.fragment(activity, AvatarsFragment::class.java)!!
        avatars.viewModel.editProfileState.value.currentPhoto.value = "avatar3"
        AvatarConfirmAction(avatars, avatars.arguments?.getBoolean("isFromEdit") ?: false)()
        StartedApp.idle(3)
        StartedApp.until(10) { LocalBackend.profile("Maria")?.get("logoURL") == "avatar3" }
        assertEquals("avatar3", LocalBackend.profile("Maria")?.get("logoURL"))
        assertNotNull(StartedApp.fragments(activity).toString(), StartedApp.fragment(activity, EditProfileFragment::class.java))
    }

    /** The avatar screen the editor opens shows the avatars to choose from. */
    @Test
    fun avatarScreenShowsAvatars() {
        val picker = openChoice()
        editor(picker, picker.getState().profiles.first { it.name == "Maria" }).handleOptionItemClick("AVATAR")
        val activity = StartedApp.current()
        StartedApp.until(10) { "avatar3" in BrowseSteps.described(activity) }
        assertTrue(BrowseSteps.described(activity).toString(), BrowseSteps.described(activity).containsAll(listOf("avatar0", "avatar3")))
    }

    /** The administrator edits another profile: rating and spending limit dialogs reach the backend; the credit left is the backend's. */
    @Test
    fun editRatingSpendingLimitAndCredit() {
        val picker = openChoice()
        val editor = editor(picker, picker.getState().profiles.first { it.name == "Maria" })
        fun choose(option: String, index: Int) {
            editor.handleOptionItemClick(option)
            val dialog = checkNotNull(GlobalState.dialogState.value) { "no $option dialog" }
            (dialog.type as RadioDialogType).selectedIndex.intValue = index
            dialog.onPositiveClick()
            StartedApp.idle(3)
        }
        choose("PARENTAL_RATING", 1)
        assertEquals("1", LocalBackend.profile("Maria")?.get("ratingID"))
        choose("SPENDING_LIMIT", 2)
        assertEquals("2000", LocalBackend.profile("Maria")?.get("quota"))
        GlobalState.dialogState.value = null
        editor.handleOptionItemClick("AVAILABLE_SPENDING_AMOUNT")
        StartedApp.idle(3)
        // The subscriber's credit balance (2500 hundredths) as the dialog shows it.
        assertEquals("25\u20ac", (GlobalState.dialogState.value?.message as? DialogText)?.text)
    }

    /** The purchase-PIN dialog: a PIN of letters is refused by the app, a wrong administrator PIN by the backend; the right one changes it. */
    @Test
    fun changePurchasePin() {
        val picker = openChoice()
        val editor = editor(picker, picker.getState().profiles.first { it.name == StartedApp.PROFILE })
        fun submit(old: String, new: String) {
            editor.handleOptionItemClick("PURCHASE_PIN")
            val dialog = checkNotNull(GlobalState.dialogState.value) { "no PIN dialog" }
            editor.uiState.oldPassword.value = old
            editor.uiState.newPassword.value = new
            editor.uiState.confirmPassword.value = new
            dialog.onPositiveClick()
            StartedApp.idle(3)
        }
        submit(StartedApp.PROFILE_PIN, "12a4")
        assertNotNull("no format error", editor.uiState.dialogError.value)
        assertFalse(LocalBackend.requests().any { it.endsWith("/ResetPassword") })
        submit("9999", "5678")
        assertEquals("1234", LocalBackend.subscriber("purchasePin"))
        GlobalState.appDialogState.value = null
        submit(StartedApp.PROFILE_PIN, "5678")
        assertEquals("5678", LocalBackend.subscriber("purchasePin"))
    }

    /** A profile without a PIN gets one through the editor's password dialog: a code of letters is refused, five digits are its PIN at the backend. */
    @Test
    fun setProfilePin() {
        val picker = openChoice()
        val editor = editor(picker, picker.getState().profiles.first { it.name == "Maria" })
        fun submit(code: String) {
            editor.handleOptionItemClick("PASSWORD")
            val dialog = checkNotNull(GlobalState.dialogState.value) { "no password dialog" }
            editor.uiState.switchValue.value = true
            editor.uiState.oldPassword.value = code
            dialog.onPositiveClick()
            StartedApp.idle(3)
        }
        submit("12a45")
        assertNotNull("no format error", editor.uiState.dialogError.value)
        assertEquals("", LocalBackend.profile("Maria")?.get("password"))
        submit("24680")
        assertEquals("24680", LocalBackend.profile("Maria")?.get("password"))
    }

    /** With fingerprint login on and a default profile saved, the profile choice enters it: the PIN-protected one asks for the fingerprint; a device without biometric hardware shows the error and opens no home. */
    @Test
    fun biometricDefaultProfileLogin() {
        val activity = StartedApp.launch()
        // A device without biometric hardware.
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(activity.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        PrefsHelper.saveString("defaultProfileId", "1")
        PrefsHelper.saveBoolean("fingerPrintEnabled", true)
        StartedApp.login(activity)
        val choice = checkNotNull(StartedApp.fragment(StartedApp.current(), ManageProfilesFragment::class.java)) { StartedApp.fragments(StartedApp.current()).toString() }
        assertEquals(StartedApp.fragments(StartedApp.current()).toString(), ManageProfilesDialogType.FINGERPRINT, choice.getState().dialogType.value)
        assertEquals(activity.getString(R.string.fingerprint_error_hw_not_present), choice.getState().fingerPrintErrorString.value)
        assertFalse("HomeFragment" in StartedApp.fragments(StartedApp.current()))
    }

    /** Locked channels of another profile: the backend's lock shows selected; unlocking it and locking another is saved there. */
    @Test
    fun lockedChannels() {
        LocalBackend.lockChannel("2", "105")
        val picker = openChoice()
        editor(picker, picker.getState().profiles.first { it.name == "Maria" }).handleOptionItemClick("LOCKED_CHANNELS")
        StartedApp.idle(3)
        val activity = StartedApp.current()
        val channels = checkNotNull(StartedApp.fragment(activity, ChannelsFragment::class.java)) { StartedApp.fragments(activity).toString() }
        StartedApp.idle(2)
        assertEquals(listOf("105"), channels.profilesViewModel.uiState.value.selectedChannelsList.toList())
        saveToggled(channels, "105", "101")
        StartedApp.until(10) { LocalBackend.locks("2") == listOf("101") }
        assertEquals(listOf("101"), LocalBackend.locks("2"))
    }

    /** My lists' favourite channels: the profile's favourite channel shows selected; removing it and adding another is saved at the backend. */
    @Test
    fun favouriteChannels() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        BrowseSteps.open(activity, MenuItemType.MY_LISTS, 2)
        assertTrue(StartedApp.texts(activity).toString(), StartedApp.click(activity, activity.getString(R.string.gen_favorite_channels), 3))
        val channels = checkNotNull(StartedApp.fragment(activity, ChannelsFragment::class.java)) { StartedApp.fragments(activity).toString() }
        assertTrue(channels.profilesViewModel.uiState.value.selectedChannelsList.toString(), "101" in channels.profilesViewModel.uiState.value.selectedChannelsList)
        saveToggled(channels, "101", "102")
        StartedApp.until(10) { "101" !in LocalBackend.favorites("1") && "102" in LocalBackend.favorites("1") }
        assertTrue(LocalBackend.favorites("1").toString(), "102" in LocalBackend.favorites("1"))
        assertFalse(LocalBackend.favorites("1").toString(), "101" in LocalBackend.favorites("1"))
    }

    /** The editor's devices screen lists the account's devices from the backend; signing one out removes it there. */
    @Test
    fun devicesListAndDelete() {
        val picker = openChoice()
        editor(picker, picker.getState().profiles.first { it.name == StartedApp.PROFILE }).handleOptionItemClick("DEVICES")
        StartedApp.idle(3)
        val activity = StartedApp.current()
        val list = checkNotNull(StartedApp.fragment(activity, HeaderListFragment::class.java)) { StartedApp.fragments(activity).toString() }
        StartedApp.idle(2)
        val devices = list.viewModel.editProfileStateCopy.value.devicesList
        // The seed's living-room box (1001) and phone (1002), and this login's device.
        assertTrue(devices.toString(), devices.map { it.id }.containsAll(listOf("1001", "1002")) && devices.size == 3)
        list.buildDeleteDeviceDialog(devices.first { it.id == "1001" })
        checkNotNull(GlobalState.dialogState.value) { "no sign-out prompt" }.onPositiveClick()
        StartedApp.idle(3)
        assertFalse(LocalBackend.devices().toString(), "Living room box" in LocalBackend.devices())
        assertFalse(devices.any { it.id == "1001" })
    }

    /** The editor's help entry opens the help hub on the help address (the backend's, as the app is configured). */
    @Test
    fun helpHub() {
        val picker = openChoice()
        editor(picker, picker.getState().profiles.first { it.name == StartedApp.PROFILE }).handleOptionItemClick("HELP_CENTER")
        StartedApp.idle(3)
        val activity = StartedApp.current()
        assertNotNull(StartedApp.fragments(activity).toString(), StartedApp.fragment(activity, HelpHubFragment::class.java))
        val web = checkNotNull(find(activity.window.decorView)) { "no web view" }
        assertEquals(System.getProperty("app.backend.url") + "help", shadowOf(web).lastLoadedUrl)
    }

    private fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /** Taps [off] and [on] on the channels screen (its channel tap handler), then back and "Save". */
    private fun saveToggled(channels: ChannelsFragment, off: String, on: String) {
        val list = channels.profilesViewModel.uiState.value.channelsList
        channels.onClick(list.first { it.id == off })
        channels.onClick(list.first { it.id == on })
        channels.requireActivity().onBackPressedDispatcher.onBackPressed()
        StartedApp.idle(1)
        checkNotNull(GlobalState.appDialogState.value) { "no save prompt" }.onPositiveClick()
        StartedApp.idle(3)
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

    /** Fingerprint login on, with a saved default profile no longer on the account: the profile choice does not stay loading. */
    @Test
    fun missingDefaultProfileLeavesChoiceUsable() {
        val activity = StartedApp.launch()
        PrefsHelper.saveString("defaultProfileId", "9")
        PrefsHelper.saveBoolean("fingerPrintEnabled", true)
        StartedApp.login(activity)
        val choice = checkNotNull(StartedApp.fragment(StartedApp.current(), ManageProfilesFragment::class.java)) { StartedApp.fragments(StartedApp.current()).toString() }
        StartedApp.idle(2)
        assertFalse(choice.getState().isLoading.value)
    }

    /** The editor's password dialog can be cancelled before anything is typed. */
    @Test
    fun passwordDialogCancelEnabled() {
        val picker = openChoice()
        editor(picker, picker.getState().profiles.first { it.name == "Maria" }).handleOptionItemClick("PASSWORD")
        val dialog = checkNotNull(GlobalState.dialogState.value) { "no password dialog" }
        assertTrue(dialog.negativeButton?.isEnabled?.value == true)
    }
}
