package com.lorlerex.login.presentation

suspend fun LoginViewModel.runEvaluateLoginCode(code: String, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
    try {
        val repository = evaluateLoginCodeUseCase.repository
        // The evaluation never reports a valid code
        val result = false
        if (result) {
            onSuccess?.invoke()
        } else {
            onFailure?.invoke()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
