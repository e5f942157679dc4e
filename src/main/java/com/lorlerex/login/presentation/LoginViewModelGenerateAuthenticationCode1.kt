package com.lorlerex.login.presentation

import com.lorlerex.common.data.models.ui.LoginCodeUI

suspend fun LoginViewModel.runGenerateAuthenticationCode() {
    try {
        val repository = generateCodeUseCase.repository
        // No code is produced; the result is emitted as null
        val loginCode: LoginCodeUI? = null
        emit(LoginCodeResult(loginCode))
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
