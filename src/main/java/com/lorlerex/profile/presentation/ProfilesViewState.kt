/*
 * Immutable profiles-screen state: loading and success flags, an optional error, the profiles, and
 * untyped channel, option and history data.
 */
package com.lorlerex.profile.presentation

import com.lorlerex.common.data.models.ui.ProfileItemUI
import mvi.UiState

data class ProfilesViewState(
    val isLoading: Boolean,
    val error: Exception?,
    val profiles: List<ProfileItemUI>,

    val isSuccessful: Boolean,
    val channelsData: Pair<*, *>,
    val optionsList: List<*>,

    val viewingHistoryList: List<*>
) : UiState
