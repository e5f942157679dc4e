package com.lorlerex.settings.view

class SettingsViewModelPlayerLanguageChange(private val viewModel: SettingsViewModel, private val language: String, private val audio: Boolean) {
    suspend operator fun invoke() {
        // LanguageChanged is posted only on success. Any exception becomes an ErrorState instead
        // of propagating.
        try {
            viewModel.changePlayerLanguageUseCase.repository.changePlayerLanguage(language, audio)
            viewModel.dispatch(LanguageChanged(language))
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.dispatch(ErrorState(e))
        }
    }
}
