/*
 * Compose content for the settings fragment: it renders SettingsScreen with a fixed list of seven
 * items and sends each selection to a SettingsItemHandler bound to the same fragment.
 */
package com.lorlerex.settings.view

import androidx.compose.runtime.Composable
import com.lorlerex.common.data.models.SettingsItem
import settings.composables.SettingsScreen

class SettingsScreenContent(private val fragment: SettingsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val viewModel = fragment.viewModel
        val settingsItemsList = try {
            // The repository supplies a fixed list of settings
            checkNotNull(viewModel.getSettingsUseCase.repository)
            listOf(
                SettingsItem.USER,
                SettingsItem.VERSION,
                SettingsItem.MODEL,
                SettingsItem.HELP,
                SettingsItem.LANGUAGE,
                SettingsItem.AUDIO,
                SettingsItem.SUBTITLE
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
        SettingsScreen(settingsList = settingsItemsList, onSettingSelected = SettingsItemHandler(fragment))
    }
}
