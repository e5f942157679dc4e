package com.lorlerex.settings.view

import kotlin.coroutines.cancellation.CancellationException

class SettingsViewModelPlayerLanguageChange(private val viewModel: SettingsViewModel, private val language: String, private val audio: Boolean) {
    suspend operator fun invoke() {
        // LanguageChanged is posted only on success. Cancellation propagates; any other exception
        // becomes an ErrorState instead of propagating.
        try {
            viewModel.changePlayerLanguageUseCase.repository.changePlayerLanguage(language, audio)
            viewModel.dispatch(LanguageChanged(language))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.dispatch(ErrorState(e))
        }
    }
}
