/*
 * Loads page content through the use case into view state and starts playback of a chosen item.
 * getPageContent posts IdleState, refills the items buffer, then posts ItemsLoaded with a copy, or
 * ErrorState on failure; reduce turns each action into a copy of the current state. playAsset sets
 * the playable and play type on the video controller before launching the stream request.
 */
package com.lorlerex.dynamicadata.view

import androidx.lifecycle.viewModelScope
import com.lorlerex.api.repositoriesimpl.DetailsRepositoryImpl
import com.lorlerex.api.repositoriesimpl.VideoController
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.repositories.DetailsRepository
import com.lorlerex.common.repositories.VideoRepository
import com.lorlerex.common.repositories.requestStream
import com.lorlerex.common.repositories.requestStreamWithLock
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mvi.BaseViewModel
import usecase.GetPageContentUseCase

class DynamicDataViewModel(
    private val getPageContentUseCase: GetPageContentUseCase,
    private val videoRepository: VideoRepository,
    private val detailsRepository: DetailsRepository
) :
    BaseViewModel<ViewState, DynamicDataViewState>(initialState = DynamicDataViewState()) {

    /**
     * Reused buffer, cleared before each load; state receives a copy so a later clear cannot alter
     * a list already published.
     */
    private val items: ArrayList<Any> = ArrayList()

    init {
        setState(IdleState())

    }

    /**
     * IdleState keeps previous items and error, only raising the loading flag; ItemsLoaded and
     * ErrorState both clear loading and set refresh to false; unrecognised actions leave the state
     * unchanged.
     */
    override fun reduce(action: ViewState): DynamicDataViewState {
        return when (action) {
            is ItemsLoaded -> currentState.copy(isLoading = false, error = null, items = action.items, refresh = false)
            is ErrorState -> currentState.copy(isLoading = false, error = action.error, refresh = false)
            is IdleState -> currentState.copy(isLoading = true)
            else -> currentState
        }
    }

    fun addToWatchlist(playable: Playable): Boolean {
        var isFav = false
        // Blocks the caller until favoriteAction returns; a null or false result both yield false.
        runBlocking {
            isFav = (detailsRepository as DetailsRepositoryImpl).favoriteAction(playable) == true
        }
        return isFav
    }

    suspend fun getPageContent(pageAlias: String? = null) {
        try {
            setState(
                IdleState()
            )

            items.clear()
            // A null alias falls back to "home".
            items.addAll(getPageContentUseCase(pageAlias ?: "home", detailsRepository as DetailsRepositoryImpl))
            setState(
                ItemsLoaded(
                    items = ArrayList(items)
                )
            )
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            setState(
                ErrorState(throwable)
            )
        }
    }

    fun playAsset(playable: Playable,
                  onSuccess: () -> Unit,
                  onError: (Throwable?) -> Unit
    ) {

        (videoRepository as VideoController).currentPlayable = playable
        // For example, a CHANNEL item plays as LIVE, while any type outside these four plays as
        // VOD.
        videoRepository.playType =
            if (playable.type in listOf(
                    ItemType.ERT_PROGRAM, ItemType.ERT_CHANNEL,
                    ItemType.PROGRAM, ItemType.CHANNEL
                )
            )
                PlayType.LIVE
            else PlayType.VOD
        viewModelScope.launch {
            try {
                    // The play type is read back from the controller inside the coroutine rather
                    // than reusing the local decision.
                    val playType = (videoRepository as VideoController).playType

                    if (playType != PlayType.LIVE) {
                        videoRepository.requestStreamWithLock(
                            playable = playable,
                            checkLock = null,
                            parentalPin = null,
                            playTrailer = false,
                            onSuccess = { onSuccess() },
                            onError = { onError(it) },
                        )
                    } else {
                        // Uses the playable's own id when it has no channel.
                        val channelId = playable.channel?.id ?: playable.id
                        videoRepository.requestStream(
                            channelId = channelId,
                            playable = playable,
                            onSuccess = { onSuccess() },
                            onError = { onError(it) }
                        )
                    }
            } catch (throwable: Exception) {
                // Exceptions thrown while issuing the request reach the caller through the same
                // onError callback as reported errors.
                throwable.printStackTrace()
                onError(throwable)
            }
        }

    }
}
