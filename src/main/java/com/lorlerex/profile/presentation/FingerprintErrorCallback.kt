/*
 * Turns fingerprint error codes into state on the profile management screen. Every call unfreezes
 * the ui state. Codes -3, -2 and -1 may also switch the dialog to the fingerprint dialog carrying
 * the error text; any other code only unfreezes.
 */
package com.lorlerex.profile.presentation

import app.crash.GlobalState
import app.prefs.PrefsHelper
import com.lorlerex.profile.presentation.composables.ManageProfilesDialogType

class FingerprintErrorCallback(val fragment: ManageProfilesFragment) : (Int, CharSequence) -> Unit {

    override fun invoke(value: Int, errorString: CharSequence) {
        with(fragment.viewModel.uiState.value) {
            isFrozen.value = false
            // For -3, the dialog appears only if fingerPrintEnabled is set and the shared prompt
            // flag is still false; setting that flag keeps it from reappearing while the flag
            // stays true. For -2 and -1, it appears only while fingerPrintDisplayed is false.
            when (value) {
                -3 -> if (PrefsHelper.getPrefs().getBoolean("fingerPrintEnabled", false)) {
                    val promptShown = GlobalState.fingerprintPromptShownState
                    if (!promptShown.value) {
                        PrefsHelper.saveBoolean("fingerPrintAvailableNotEnrolledDisplayed", true)
                        promptShown.value = true
                        dialogType.value = ManageProfilesDialogType.FINGERPRINT
                        fingerPrintErrorString.value = errorString.toString()
                    }
                }

                -2 -> if (!PrefsHelper.getPrefs().getBoolean("fingerPrintDisplayed", false)) {
                    dialogType.value = ManageProfilesDialogType.FINGERPRINT
                    fingerPrintErrorString.value = errorString.toString()
                }

                -1 -> {
                    if (!PrefsHelper.getPrefs().getBoolean("fingerPrintDisplayed", false)) {
                        dialogType.value = ManageProfilesDialogType.FINGERPRINT
                        fingerPrintErrorString.value = errorString.toString()
                    }
                    // Code -1 also hides the banner, whether or not the dialog was shown.
                    GlobalState.bannerEnabledState.value = false
                }

                else -> Unit
            }
        }
    }
}
