package com.lorlerex.login.presentation

import androidx.fragment.app.FragmentManager
import app.prefs.PrefsHelper

suspend fun LoginViewModel.runSplash(
    language: String,
    fragmentManager: FragmentManager,
    errorStrings: List<String>
) {
    try {
        if (PrefsHelper.getStringPref("appLanguage", null) == null) {
            PrefsHelper.saveString("appLanguage", language)
        }
        splashUseCase.autoLogin()?.let { success ->
            emit(LoginSuccessState(success))
        }
    } catch (ex: Exception) {
        val username = PrefsHelper.getStringPref("profileUserName", null)
        val password = PrefsHelper.getStringPref("profilePassword", null)
        handleError(ex, fragmentManager, username, password, errorStrings, isLogin = true)
    }
}
