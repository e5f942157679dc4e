/*
 * View model for the settings screen. changeLanguage and updateSubtitleStyle first do their work,
 * a repository call or preference writes, and then dispatch an action that reduce turns into a new
 * SettingsViewState by copying the current one. A failure dispatches ErrorState instead, which
 * clears loading and sets the error but keeps the last language and style.
 */
package com.lorlerex.settings.view

import androidx.lifecycle.MutableLiveData
import mvi.BaseViewModel
import mvi.UiAction
import mvi.UiState
import com.lorlerex.common.data.models.PlayerSubtitleStyle
import app.prefs.PrefsHelper
import app.holders.ApiRepositoryHolder
import app.holders.ApiRepositoryWrapper
import app.holders.RepositoryHolder
import kotlin.coroutines.cancellation.CancellationException

class SettingsViewModel(
    val changeLanguageUseCase: ApiRepositoryWrapper,
    val changePlayerLanguageUseCase: ApiRepositoryHolder,
    val getSettingsUseCase: RepositoryHolder
) : BaseViewModel<UiAction, SettingsViewState>(
    initialState = SettingsViewState(
        isLoading = true,
        error = null,
        language = null,
        quality = null,
        playerSubtitleStyle = null
    )
) {
    private val captionStyle = MutableLiveData<PlayerSubtitleStyle>()

    /**
     * Reduces [SettingsState] to [SettingsViewState] based on the action type.
     */
    override fun reduce(state: UiAction): UiState {
        // Any action that is not a SettingsState throws ClassCastException, and other
        // SettingsState types leave the state unchanged. Example: LanguageChanged("en") on the
        // initial state gives isLoading false, error null and language "en", with quality and
        // style still null.
        return when (val action = state as SettingsState) {
            is LanguageChanged -> currentState.copy(isLoading = false, error = null, language = action.language)
            is SubtitleStyleState -> currentState.copy(isLoading = false, error = null, playerSubtitleStyle = action.subtitleStyle)
            is ErrorState -> currentState.copy(isLoading = false, error = action.exception)
            else -> currentState
        }
    }


    /**
     * Changes the application's display language.
     *
     * @param language ISO language code (e.g., "en", "el").
     */
    suspend fun changeLanguage(language: String) {
        // Cancellation propagates; other failures become an ErrorState and never reach the caller.
        try {
            changeLanguageUseCase.repository.changeLanguage(language)
            val action = LanguageChanged(language)
            // Dispatched only after the repository call returns, so a failed change never updates
            // the language.
            dispatch(action)
        } catch (e: CancellationException) {
            // Rethrown so cancellation reaches the launching job instead of becoming an
            // ErrorState.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            val action = ErrorState(e)
            dispatch(action)
        }

    }

    /**
     * Persists subtitle style preferences.
     *
     * @param style The [PlayerSubtitleStyle] to apply, or null to clear preferences.
     */
    fun updateSubtitleStyle(style: PlayerSubtitleStyle?) {
        try {
         // Null removes the three keys and returns without dispatching, so playerSubtitleStyle in
         // the state keeps its previous value.
         if (style == null) {
             PrefsHelper.removePref("captionForegroundColor")
             PrefsHelper.removePref("captionBackgroundColor")
             PrefsHelper.removePref("captionFont")
              return
         }
       PrefsHelper.saveInt("captionForegroundColor",style.captionStyle.foregroundColor)
       PrefsHelper.saveInt("captionBackgroundColor",style.captionStyle.backgroundColor)
       PrefsHelper.getPrefs().edit().apply {
                putFloat("captionFont", style.fontSize)
                apply()
            }

            // Dispatched only after all three values are written. A failure in any write
            // dispatches ErrorState instead, and the writes that already succeeded stay saved.
            val action = SubtitleStyleState(style)
            dispatch(action)
        } catch (e: Exception) {
            e.printStackTrace()
            val action = ErrorState(e)
            dispatch(action)
        }
    }


}
