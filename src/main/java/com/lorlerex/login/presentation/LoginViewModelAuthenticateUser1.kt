package com.lorlerex.login.presentation

import androidx.fragment.app.FragmentManager
import app.prefs.PrefsHelper
import com.lorlerex.api.repositoriesimpl.AuthenticateRepositoryImpl

suspend fun LoginViewModel.runAuthenticateUser(
    userName: String,
    password: String,
    newDeviceName: String,
    language: String,
    codeToken: String,
    isFromReset: Boolean,
    onComplete: (() -> Unit)?,
    fragmentManager: FragmentManager,
    errorStrings: List<String>
) {
    try {
        val success = (authenticateUseCase.repository as AuthenticateRepositoryImpl)
            .authenticateAccount(userName, password, false)
        emit(LoginSuccessState(success))
        PrefsHelper.saveString("profileUserName", userName)
        PrefsHelper.saveString("profilePassword", password)
        onComplete?.invoke()
    } catch (ex: Exception) {
        handleError(ex, fragmentManager, userName, password, errorStrings, isLogin = false)
        onComplete?.invoke()
    }
}
