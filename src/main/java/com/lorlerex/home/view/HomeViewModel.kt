package com.lorlerex.home.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlerex.api.repositoriesimpl.DetailsRepositoryImpl
import com.lorlerex.api.repositoriesimpl.SessionState
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    init {
        viewModelScope.launch {
            // Collects rows for the view model's lifetime; collector type 0 reads each value as an
            // (index, row, isSeemore) triple.
            homeRepository.rowsFlow.collect(HomeRowCollector(this@HomeViewModel, 0))
        }
    }

    private fun addToWatchlist(playable: Playable, isFavorite: Ref.BooleanRef) {
        viewModelScope.launch {
            // A null result from favoriteAction counts as not favourite.
            val favorite = (detailsRepository as DetailsRepositoryImpl).favoriteAction(playable)
            // Written when the coroutine finishes, so the caller sees it after addToWatchlist has
            // returned.
            isFavorite.element = favorite ?: false
        }
    }

    private fun playAsset(
        playable: Playable,
        onError: (Exception) -> Unit,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            try {
                val repository = videoRepository as SessionState
                // Non-live assets use the locked request with no loader.
                if (repository.playType != PlayType.LIVE) {
                    videoRepository.requestStreamWithLock(
                        asset = playable,
                        onSuccess = { onSuccess() },
                        onFail = onError,
                        showLoader = false
                    )
                } else {
                    // Live streams are requested by channel id, falling back to the asset id
                    val channelId = playable.channel?.id ?: playable.id
                    videoRepository.requestStream(
                        channelId = channelId,
                        asset = playable,
                        onSuccess = { onSuccess() },
                        onFail = onError
                    )
                }
            } catch (e: Exception) {
                // Any exception thrown here, including a failed cast, is logged and then passed to
                // onError.
                e.printStackTrace()
                onError(e)
            }
        }
    }
}
