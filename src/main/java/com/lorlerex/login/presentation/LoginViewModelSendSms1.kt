package com.lorlerex.login.presentation

import com.lorlerex.api.repositoriesimpl.AuthenticateRepositoryImpl

suspend fun LoginViewModel.runSendSms(
    phoneNumber: String,
    language: String,
    onSuccess: () -> Unit,
    onError: (Throwable) -> Unit
) {
    try {
        (sendSmsUseCase.repository as AuthenticateRepositoryImpl)
            .sendRegisterSms(phoneNumber, language)
    } catch (ex: Exception) {
        ex.printStackTrace()
        onError(ex)
        return
    }
    try {
        onSuccess()
    } catch (ex: Exception) {
        ex.printStackTrace()
        onError(ex)
    }
}
