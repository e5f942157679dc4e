/*
 * Runs when a settings dialog is confirmed: it closes the dialog, turns the selected index into a
 * language code and acts by item. LANGUAGE saves the code and, if it differs from the current app
 * language, changes it through the view model and then restarts MainActivity. AUDIO and SUBTITLE
 * start a player language change, and other items do nothing.
 */
package com.lorlerex.settings.view

import android.content.Intent
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.lorlerex.common.data.models.SettingsItem
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.launch
import app.prefs.PrefsHelper

class SettingsSelectionAction(
    private val fragment: SettingsFragment,
    private val item: SettingsItem,
    private val selectedIndex: MutableIntState
) : () -> Unit {

    override fun invoke() {
        fragment.closeDialog()
        val trackNumber = selectedIndex.value

        // The selected index maps to these codes: 0 is "el", 1 is "en", 2 is "off". Any other
        // index (-1 when nothing is picked) saves nothing.
        val languages = listOf("el", "en", "off")
        // Passed on so the player language change can tell AUDIO from SUBTITLE.
        val isAudio = item == SettingsItem.AUDIO
        when (item) {
            SettingsItem.LANGUAGE -> {
                val selectedLanguage = languages.getOrNull(trackNumber) ?: return
                val currentAppLanguage = fragment.getString(R.string.current_language_android)
                // Saved before the comparison, so picking the current language still writes the
                // preference but skips the restart.
                PrefsHelper.saveString("appLanguage", selectedLanguage)

                if (currentAppLanguage != selectedLanguage) {
                    fragment.lifecycleScope.launch {
                        fragment.viewModel.changeLanguage(selectedLanguage)
                    }.invokeOnCompletion { cause ->
                        if (cause != null) return@invokeOnCompletion
                        // Restart only after a normal finish: a cancelled job, such as one whose
                        // fragment lifecycle ended first, has a non-null cause and skips this.
                        val restartIntent = Intent(fragment.requireContext(), com.lorlerex.torbevia.MainActivity::class.java).apply {
                            // CLEAR_TASK together with NEW_TASK drops the existing activities, so
                            // MainActivity starts fresh in a new task.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        fragment.requireContext().startActivity(restartIntent)

                    }
                }

            }

            SettingsItem.AUDIO,SettingsItem.SUBTITLE-> {

                val viewModel = fragment.viewModel
                val selectedLanguage = languages.getOrNull(trackNumber) ?: return
                viewModel.viewModelScope.launch {
                    SettingsViewModelPlayerLanguageChange(viewModel, selectedLanguage, isAudio)()
                }

            }

            else -> {}
        }

    }
}
