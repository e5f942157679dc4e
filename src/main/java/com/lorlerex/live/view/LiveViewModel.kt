/*
 * Loads grouped channels into an MVI state that starts loading with no items, and also exposes
 * Compose UI state and a navigation target for the live screens. fetchChannels runs in
 * viewModelScope and hands setState either a loaded-items action or an error action, and reduce
 * turns each action into the next LiveViewState.
 */
package com.lorlerex.live.view

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.lorlerex.common.repositories.VideoRepository
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import usecases.AllChannelsUseCase
import usecases.FetchChannelsGroupedUseCase
import usecases.FetchLiveTVAdvertisementUseCase
import usecases.GetChannelsProgramUseCase
import usecases.LiveProgramForChannelUseCase

class LiveViewModel(
    val fetchChannelsGroupedUseCase: FetchChannelsGroupedUseCase,
    val allChannelsUseCase: AllChannelsUseCase,
    val liveProgramForChannelUseCase: LiveProgramForChannelUseCase,
    val getChannelsProgramUseCase: GetChannelsProgramUseCase,
    val fetchLiveTVAdvertisementUseCase: FetchLiveTVAdvertisementUseCase,
    val videoRepository: VideoRepository
) : BaseViewModel<LiveState, LiveViewState>(
    LiveViewState(isLoading = true, error = null, items = emptyList<Any>())
) {

    /**
     * LiveFragmentCallback writes the selected channel index straight into this state.
     */
    val state = mutableStateOf(LiveTvUiState())

    /** A screen to open, observed by LiveTvFragment. */
    val navigateTo = androidx.lifecycle.MutableLiveData<androidx.navigation.NavDirections?>()

    /** Reloads the channel groups for the given header names. */
    fun fetchChannels(listOfHeaders: List<String>) {
        viewModelScope.launch {
            try {
                setState(ItemsLoadedAction(fetchChannelsGroupedUseCase(listOfHeaders)))
            } catch (e: Exception) {
                e.printStackTrace()
                // An error keeps the previously loaded items, so the screen can still show its old
                // rows.
                setState(LiveErrorState(e))
            }
        }
    }

    /**
     * A loaded list replaces the whole state and clears any error, a toggle sets loading to its
     * flag and clears the error, and any other action leaves the state unchanged.
     */
    override fun reduce(action: LiveState): LiveViewState {
        return when (action) {
            is ItemsLoadedAction -> LiveViewState(
                isLoading = false,
                error = null,
                items = action.items
            )
            is LiveErrorState -> currentState.copy(isLoading = false, error = action.error)
            is LiveToggleState -> currentState.copy(isLoading = action.enabled, error = null)
            else -> currentState
        }
    }
}
