package jobs

import app.crash.GlobalState
import app.prefs.PrefsHelper
import backend.LocalBackend
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.common.ui.composables.appdialog.RadioDialogType
import android.content.Intent
import android.os.Build
import com.lorlerex.torbevia.MainActivity
import cy.com.cyta.cytavisiongo.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** The settings entry of the menu opens the settings screen with its items. */
@RunWith(AppTestRunner::class)
class SettingsJobTest {
    @Test
    fun settingsItems() {
        val activity = StartedApp.launch()
        StartedApp.login(activity)
        BrowseSteps.open(activity, MenuItemType.HOME)
        assertEquals("SettingsFragment", BrowseSteps.open(activity, MenuItemType.SETTINGS).last())
        val shown = StartedApp.texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("User ID", "App version", "Device info", "Help centre")))
    }

    /** The audio and subtitle languages picked in their dialogs are saved and shown picked when the dialogs open again. */
    @Test
    fun playerLanguagesSavedAndReadBack() {
        val activity = settings()
        pick(activity, "Audio language", "English")
        pick(activity, "Subtitle language", "Off")
        // Each pick is saved to the profile at the backend on the app's own threads: wait for both, at most 10 s.
        StartedApp.until(10) { LocalBackend.requests().count { it == "POST /VSP/V3/ModifyProfile" } >= 2 }
        assertEquals("en", PrefsHelper.getStringPref("profileAudioLanguage", null))
        assertEquals("off", PrefsHelper.getStringPref("profileSubtitleLanguage", null))
        assertEquals(2, LocalBackend.requests().count { it == "POST /VSP/V3/ModifyProfile" })
        assertEquals("English", picked(activity, "Audio language"))
        assertEquals("Off", picked(activity, "Subtitle language"))
    }

    /** The app language picked in settings restarts the app in it: the settings screen reads in Greek. */
    @Test
    fun appLanguageChangesScreenText() {
        pick(settings(), "Language", "Ελληνικά", 6)
        assertEquals("el", PrefsHelper.getStringPref("appLanguage", null))
        StartedApp.until(10) { LocalBackend.profile(StartedApp.PROFILE)!!["lang"] == "el" }
        assertEquals("el", LocalBackend.profile(StartedApp.PROFILE)!!["lang"])
        // The restart the settings asked for: the next activity, as the system starts it.
        Robolectric.buildActivity(MainActivity::class.java, restart()!!).setup()
        StartedApp.idle(6)
        val activity = StartedApp.current()
        BrowseSteps.open(activity, MenuItemType.SETTINGS)
        val shown = StartedApp.texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Γλώσσα", "Γλώσσα ήχου", "Έκδοση εφαρμογής")))
    }

    /** Rule: picking the language the app already shows saves it but restarts nothing and leaves the profile as it is. */
    @Test
    fun sameAppLanguageRestartsNothing() {
        pick(settings(), "Language", "English", 4)
        assertEquals("en", PrefsHelper.getStringPref("appLanguage", null))
        assertEquals(null, restart())
        assertEquals(0, LocalBackend.requests().count { it == "POST /VSP/V3/ModifyProfile" })
    }

    /** Rule: the screen recreated (a system setting changed) while the app language change runs crashes nothing and restarts nothing. */
    @Test
    fun recreatedDuringLanguageChangeCrashesNothing() {
        val activity = settings()
        // On a device an exception no one catches on the main thread ends the app: here it is kept for the check.
        var crash: Throwable? = null
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crash = e }
        try {
            pick(activity, "Language", "Ελληνικά", 0)
            activity.recreate()
            StartedApp.idle(6)
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        assertEquals(null, crash)
        assertEquals(null, restart())
    }

    /** Rule: Save with no option picked (no language stored) saves nothing and restarts nothing. */
    @Test
    fun saveWithoutPickChangesNothing() {
        val activity = settings()
        PrefsHelper.removePref("appLanguage")
        for (item in listOf("Language", "Audio language")) {
            assertTrue(StartedApp.click(activity, item))
            assertTrue(StartedApp.click(activity, "SAVE"))
        }
        assertEquals(null, PrefsHelper.getStringPref("appLanguage", null))
        assertEquals(null, PrefsHelper.getStringPref("profileAudioLanguage", null))
        assertEquals(null, restart())
        assertEquals(0, LocalBackend.requests().count { it == "POST /VSP/V3/ModifyProfile" })
    }

    /** App version, device info and help centre open dialogs with the app's version, the device and the help address. */
    @Test
    fun versionDeviceAndHelp() {
        val activity = settings()
        assertEquals("0.1", info(activity, "App version"))
        assertEquals(Build.MANUFACTURER.replaceFirstChar { it.titlecase() } + " " + Build.MODEL, info(activity, "Device info"))
        assertTrue(StartedApp.click(activity, "Help centre"))
        assertEquals(activity.getString(R.string.urls_settings_help), GlobalState.dialogState.value!!.message!!.clickableText.toString())
    }

    private fun settings(): MainActivity = DetailsJobTest.start().also { BrowseSteps.open(it, MenuItemType.SETTINGS) }

    /** The MainActivity the app started anew (other started activities, e.g. the permission request, skipped); null if none. */
    private fun restart(): Intent? = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .firstOrNull { it.component?.className == MainActivity::class.java.name }

    /** The item's dialog: [option] picked, then its Save. */
    private fun pick(activity: MainActivity, item: String, option: String, seconds: Long = 3) {
        assertTrue(StartedApp.click(activity, item))
        assertTrue(StartedApp.click(activity, option))
        assertTrue(StartedApp.click(activity, "SAVE", seconds))
    }

    /** The option the item's dialog shows picked when it opens; the dialog is cancelled. */
    private fun picked(activity: MainActivity, item: String): String {
        assertTrue(StartedApp.click(activity, item))
        val radio = GlobalState.dialogState.value!!.type as RadioDialogType
        StartedApp.click(activity, "CANCEL")
        return radio.options[radio.selectedIndex.intValue].toString()
    }

    /** The text of the item's information dialog; the dialog is closed with its OK. */
    private fun info(activity: MainActivity, item: String): String? {
        assertTrue(StartedApp.click(activity, item))
        val text = GlobalState.dialogState.value!!.message?.text
        StartedApp.click(activity, "OK")
        return text
    }
}
