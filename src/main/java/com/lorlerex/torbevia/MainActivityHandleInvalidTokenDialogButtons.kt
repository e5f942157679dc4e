package com.lorlerex.torbevia

import app.crash.GlobalState
import app.prefs.PrefsHelper
import kotlin.system.exitProcess

internal fun MainActivity.handleInvalidTokenDialogButtons(dialogButtonState: DialogButtonState) {
    when (dialogButtonState) {
        // The fragment hook and search reset run before logout.
        DialogButtonState.Left -> {
            (getCurrentFragment())?.onNavigationHook()
            GlobalState.searchEnabledState.value = false
            viewModel.logout(
                PrefsHelper.getStringPref(
                    "appLanguage",
                    null
                )
            )
        }
        DialogButtonState.Right -> {
            // The activity is finished first, then the process exits with status 0.
            finish()
            exitProcess(0)
        }
    }
}
