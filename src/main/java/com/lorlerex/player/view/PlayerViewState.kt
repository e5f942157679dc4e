/*
 * Immutable screen state holding a loading flag, an optional error and optional playable details.
 */
package com.lorlerex.player.view

import com.lorlerex.common.data.models.Playable
import mvi.UiState

data class PlayerViewState(
    val isLoading: Boolean,
    val error: Throwable?,
    val details: Playable?
) : UiState
