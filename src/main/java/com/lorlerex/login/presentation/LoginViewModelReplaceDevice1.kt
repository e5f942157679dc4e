package com.lorlerex.login.presentation

import androidx.fragment.app.FragmentManager
import com.lorlerex.common.data.models.responses.ReplaceDeviceResponse
import logging.AppLogger

suspend fun LoginViewModel.runReplaceDevice(
    deviceId: String,
    subscriberId: String,
    userName: String?,
    password: String?,
    fragmentManager: FragmentManager,
    errorStrings: List<String>
) {
    try {
        val response = replaceDeviceUseCase.repository.replaceDevice(deviceId, subscriberId) as ReplaceDeviceResponse
        if (userName != null && password != null) {
            authenticateUser(userName, password, fragmentManager, errorStrings)
        }
    } catch (ex: Exception) {
        AppLogger.logError(ex)
        emit(ErrorResult(ex))
    }
}
