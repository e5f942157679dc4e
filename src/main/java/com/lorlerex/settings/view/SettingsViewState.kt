package com.lorlerex.settings.view

import mvi.UiState
import com.lorlerex.common.data.models.PlayerSubtitleStyle

/**
 * State holder for settings screen.
 *
 * @param isLoading True if the screen is currently loading data.
 * @param error Exception if an error occurred, null otherwise.
 * @param language Current app language setting.
 * @param quality Quality setting; never set.
 * @param playerSubtitleStyle Current subtitle style configuration.
 */
data class SettingsViewState(
    val isLoading: Boolean,
    val error: Exception?,
    val language: String?,
    val quality: String? = null,
    val playerSubtitleStyle: PlayerSubtitleStyle?
) : UiState
