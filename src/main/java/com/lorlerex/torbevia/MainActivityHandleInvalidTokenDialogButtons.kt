/*
 * Reacts to a dialog's two buttons. Left notifies the current fragment, turns search off and logs
 * out in the activity's lifecycle scope. Right finishes the activity and ends the process.
 */
package com.lorlerex.torbevia

import androidx.lifecycle.lifecycleScope
import app.crash.GlobalState
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.launch
import app.prefs.PrefsHelper
import kotlin.system.exitProcess

internal fun MainActivity.handleInvalidTokenDialogButtons(dialogButtonState: DialogButtonState) {
    when (dialogButtonState) {
        DialogButtonState.Left -> {
            (getCurrentFragment())?.onNavigationHook()
            GlobalState.searchEnabledState.value = false
            lifecycleScope.launch {
                // The saved appLanguage preference is passed to logout, and the current-language
                // string resource is used when none is stored.
                viewModel.logout(
                    PrefsHelper.getStringPref(
                        "appLanguage",
                        null
                    ) ?: getString(R.string.current_language_android)
                )
            }
        }
        DialogButtonState.Right -> {
            finish()
            exitProcess(0)
        }
    }
}
