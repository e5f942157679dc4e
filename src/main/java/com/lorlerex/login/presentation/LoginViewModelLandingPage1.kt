package com.lorlerex.login.presentation

import com.lorlerex.common.data.models.ui.LandingPageUI
import logging.AppLogger

suspend fun LoginViewModel.runLandingPage() {
    try {
        val repository = landingPageUseCase.repository
        // No landing page is produced, so nothing is emitted
        val page: LandingPageUI? = null
        page?.let {
            emit(LandingPageResult(it))
        }
    } catch (ex: Exception) {
        AppLogger.logError(ex)
        emit(ErrorResult(ex))
    }
}
