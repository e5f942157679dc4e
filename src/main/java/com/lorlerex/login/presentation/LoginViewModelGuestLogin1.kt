package com.lorlerex.login.presentation

import app.crash.GlobalState
import com.lorlerex.api.repositoriesimpl.AuthenticateRepositoryImpl

suspend fun LoginViewModel.runGuestLogin(language: String) {
    try {
        val success = (guestLoginUseCase.repository as AuthenticateRepositoryImpl)
            .guestLogin()
        emit(LoginSuccessState(success))
    } catch (ex: Exception) {
        ex.printStackTrace()
        emit(ErrorResult(ex))
        GlobalState.postError(ex)
    }
}
