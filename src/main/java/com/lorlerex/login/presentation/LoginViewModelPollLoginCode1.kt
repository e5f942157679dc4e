package com.lorlerex.login.presentation

import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.LoginCodeUI

suspend fun LoginViewModel.runPollLoginCode(code: LoginCodeUI, onComplete: (() -> Unit)?) {
    try {
        val repository = pollLoginCodeUseCase.repository
        // Polling yields no login here
        val success: LoginSuccess? = null
        success?.let {
            emit(LoginSuccessState(it))
            onComplete?.invoke()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        if (ex is ErrorItemUI) {
            onComplete?.invoke()
            emit(ErrorResult(ex))
        }
    }
}
