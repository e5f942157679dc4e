package jobs

import com.lorlerex.common.data.models.ui.MenuItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Job 24: the settings entry of the menu opens the settings screen with its items. */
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
}
