/*
 * Switches the app language by flagging recreation on the fragment and in prefs, having the view
 * model apply it, posting a changeLanguage result and recreating the activity.
 */
package com.lorlerex.settings.view

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.prefs.PrefsHelper

class SettingsFragmentLanguageChange(private val fragment: SettingsFragment, private val language: String) {
    suspend operator fun invoke() {
        fragment.isRecreating = true
        PrefsHelper.saveBoolean("isActivityRecreating", true)
        fragment.viewModel.changeLanguage(language)
        val result = bundleOf("checkForLanguageChange" to true)
        fragment.setFragmentResult("changeLanguage", result)
        fragment.activity?.recreate()
    }
}
