package com.lorlerex.login.presentation

import app.prefs.PrefsHelper

suspend fun LoginViewModel.runCreateReplaceDialogMobile() {
    PrefsHelper.getStringPref("appLanguage", null)
    logoutUseCase.repository.logout(false)
}
