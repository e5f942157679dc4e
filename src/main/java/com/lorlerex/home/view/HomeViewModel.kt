/*
 * Holds the home screen's rows and turns HomeState actions into HomeViewState through reduce.
 * Construction sets a loading state, starts the first load, and collects repository row updates
 * with HomeRowCollector, which edits items in place and posts single-row HomeLoadedState updates.
 * getHomeData replaces items and emits them, or emits HomeErrorState unless the failure message
 * mentions 401. The items list itself goes into the emitted state, so later edits to items show
 * through that state.
 */
package com.lorlerex.home.view

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import mvi.UiAction
import mvi.UiState
import com.lorlerex.api.repositoriesimpl.DetailsRepositoryImpl
import com.lorlerex.api.repositoriesimpl.HomeRepositoryImpl
import com.lorlerex.api.repositoriesimpl.VideoController
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.repositories.requestStream
import com.lorlerex.common.repositories.requestStreamWithLock
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.OrientationUI
import com.lorlerex.common.repositories.VideoRepository
import com.lorlerex.common.repositories.DetailsRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.prefs.PrefsHelper
import repositories2.RepositoryHolder
import repositories2.RepositoryWrapper

class HomeViewModel(
    private val homeUserUseCase: RepositoryHolder,
    private val refreshHomeUserUseCase: RepositoryWrapper,
    val homeRepository: HomeRepositoryImpl,
    val videoRepository: VideoRepository,
    private val detailsRepository: DetailsRepository,
) : BaseViewModel<UiAction, HomeViewState>(
    HomeViewState(
        isLoading = true,
        error = null,
        items = emptyList(),
        tripleRowItems = null,
        refresh = null
    )
) {
    /**
     * Instance
     */

    val items = arrayListOf<RowItems>()
    /**
     * Each of these LiveData values is null when the repository exposes no matching flow.
     */
    val homeLiveData =
        homeRepository.channelsFlow?.asLiveData()
    val secondaryLiveData =
        homeRepository.bookmarksFlow?.asLiveData()
    val tertiaryLiveData =
        homeRepository.favoritesFlow?.asLiveData()

    /**
     * Methods
     */

    init {
        setState(HomeLoadingState())
        viewModelScope.launch {
            getHomeData()
        }
        // Runs alongside the first load, so row updates may edit items while getHomeData is still
        // clearing or filling it.
        viewModelScope.launch {
            homeRepository.rowUpdates.collect(HomeRowCollector(this@HomeViewModel, 0))
        }
    }

    /**
     * Reduce
     */
    override fun reduce(action: UiAction): UiState {
        // Any action that is not a HomeState makes this cast throw. Items and Loaded actions build
        // fresh states with error cleared, and Loaded also empties items. Error and Loading copy
        // the current state, so its rows are kept.
        return when (val homeAction = action as HomeState) {
            is HomeItemsState -> HomeViewState(
                isLoading = false,
                error = null,
                items = homeAction.items,
                tripleRowItems = null,
                refresh = homeAction.nextItemsFlag
            )

            is HomeErrorState -> currentState.copy(error = homeAction.error, isLoading = false, tripleRowItems = null)
            is HomeLoadedState -> HomeViewState(
                isLoading = false,
                error = null,
                items = emptyList(),
                tripleRowItems = homeAction.content as Triple<Int, RowItems, Boolean?>?,
                refresh = false
            )

            is HomeLoadingState -> currentState.copy(isLoading = true)
            else -> currentState
        }
    }


    suspend fun getHomeData() {
        try {
            setState(HomeLoadingState())
            // The stored isTablet flag selects landscape rows; an unset flag gives portrait.
            val ui = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
                OrientationUI.Landscape
            } else {
                OrientationUI.Portrait
            }
            // Cleared before the fetch, so items stays empty if the repository call throws.
            items.clear()
            items.addAll(homeUserUseCase.repository.getHomeData(ui))
            // Passes the live list rather than a copy, so the state and items are the same object.
            setState(HomeItemsState(items, false))
        } catch (e: Exception) {
            e.printStackTrace()
            val message = e.message
            // Only exceptions whose message is null or does not contain "401" reach the error
            // state. Any other failure is only printed, and the state stays as HomeLoadingState
            // set it.
            if (message == null || !message.contains("401")) {
                setState(HomeErrorState(e))
            }
        }
    }

    suspend fun refreshHome() {
        try {
            // the refresh use case currently yields no items
            val repository = refreshHomeUserUseCase.repository
            val refreshedItems = emptyList<RowItems>()
            if (refreshedItems.isNotEmpty()) {
                items.clear()
                items.addAll(refreshedItems)
                setState(HomeItemsState(items, true))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val message = e.message
            // Same 401 rule as getHomeData. Because refreshHome sets no loading state, a skipped
            // failure leaves the state as it was.
            if (message == null || !message.contains("401")) {
                setState(HomeErrorState(e))
            }
        }
    }

    /**
     * Blocks the calling thread until favoriteAction finishes, and a null result counts as not
     * favorite. The cast throws unless detailsRepository is a DetailsRepositoryImpl.
     */
    fun addToWatchlist(playable: Playable, isFavorite: Ref.BooleanRef) {
        runBlocking {
            val favorite = (detailsRepository as DetailsRepositoryImpl).favoriteAction(playable)
            // Written before addToWatchlist returns, so the caller reads the action's result.
            isFavorite.element = favorite ?: false
        }
    }

    fun playAsset(
        playable: Playable,
        onError: (Exception?) -> Unit,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            try {
                // This cast throws for any other VideoRepository type; the catch below passes that
                // exception to onError.
                val repository = videoRepository as VideoController
                // Every play type except LIVE goes through the locking request.
                if (repository.playType != PlayType.LIVE) {
                    videoRepository.requestStreamWithLock(
                        playable = playable,
                        onSuccess = { onSuccess() },
                        onError = onError
                    )
                } else {
                    // Live streams are requested by channel id, falling back to the asset id
                    val channelId = playable.channel?.id ?: playable.id
                    videoRepository.requestStream(
                        channelId = channelId,
                        playable = playable,
                        onSuccess = { onSuccess() },
                        onError = onError
                    )
                }
            } catch (e: Exception) {
                // Exceptions thrown while starting either request are also passed to onError.
                e.printStackTrace()
                onError(e)
            }
        }
    }
}
