/*
 * Drives the downloads screen through two kinds of state. An MVI reducer turns dispatched
 * DownloadResult actions into a DownloadsViewState that holds the paged downloads flow and the
 * last error. A MutableStateFlow of DownloadsUiState holds Compose fields that the screen mutates
 * directly. Creating the view model loads storage use and starts following the downloads. Screen
 * commands launch in viewModelScope and go to the injected repositories, so the calls return
 * before the work ends.
 */
package com.lorlerex.downloads.view

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.crash.DownloadManagerHolder
import app.download.DownloadTracker
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.repositories.VideoRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import mvi.UiAction
import mvi.UiState
import com.lorlerex.common.repositories.DownloadsRepository
import com.lorlerex.api.repositoriesimpl.DownloadsRepositoryImpl

class DownloadsViewModel(
    private val application: Application,
    private val getDownloadsUseCase: DownloadsRepository,
    private val deleteDownloadUseCase: DownloadsRepository,
    private val getDownloads: DownloadsRepository,
    val videoRepository: VideoRepository,
    val downloadsRepository: DownloadsRepositoryImpl
) : BaseViewModel<UiAction, DownloadsViewState>(DownloadsViewState(listOf(), flowOf(), null)) {

    /**
     * The flow keeps one DownloadsUiState object, because changes are made to its inner Compose
     * states rather than by emitting a new value.
     */
    internal val _uiState = MutableStateFlow(
        DownloadsUiState(
            isInEditMode = mutableStateOf(value = false),
            downloadsList = listOf(),
            selectedPlayable = mutableStateOf(value = null),
        )
    )

    val uiState: MutableStateFlow<DownloadsUiState> = _uiState

    /** The download storage's used and free bytes, shown over the list. */
    val storageStatus = mutableStateOf<Pair<Long, Long>?>(null)

    init {
        viewModelScope.launch {
            // getDownloads here is the constructor repository, not the method of the same name;
            // storageStatus stays null until this call returns.
            storageStatus.value = getDownloads.getStorageStatus()
        }
        // The list the screen shows follows the downloads while the view model lives.
        viewModelScope.launch { DownloadsObserverBlock(this@DownloadsViewModel).run() }
    }

    override fun reduce(uiAction: UiAction): UiState {
        // Every action dispatched here must be a DownloadResult, since the cast throws otherwise;
        // a new paged flow also clears any earlier error, and other results leave the state as it
        // is.
        return when (val action = uiAction as DownloadResult) {
            is ErrorResult -> currentState.copy(error = action.exception)
            is PagedItemsAction -> currentState.copy(pagedItems = action.pagedItems, error = null)
            else -> currentState
        }
    }

    /**
     * Launches a coroutine that only calls fetchMyDownloadsPaginated, which launches its own, so
     * both return before the paged flow is dispatched.
     */
    fun getDownloads() {
        viewModelScope.launch {
            fetchMyDownloadsPaginated()
        }
    }

    fun fetchMyDownloadsPaginated() {
        viewModelScope.launch {
            dispatch(PagedItemsAction(getDownloadsUseCase.getPagedDownloads()))
        }
    }

    fun deleteDownloads(playableList: List<Playable>) {
        // From here on, commands are fire-and-forget in viewModelScope: callers get no result, and
        // any work still running when the view model is cleared is cancelled.
        viewModelScope.launch {
            deleteDownloadUseCase.deleteDownloads(playableList)
        }
    }

    fun pauseDownload(playable: Playable) {
        viewModelScope.launch {
            downloadsRepository.pauseDownload(playable)
        }
    }

    fun resumeDownload(playable: Playable) {
        viewModelScope.launch {
            downloadsRepository.resumeDownload(playable)
        }
    }

    fun renewDownload(playable: Playable) {
        viewModelScope.launch {
            downloadsRepository.renewDownload(playable)
        }
    }

    fun playVideo(playable: Playable, navigateToPlayer: () -> Unit, onError: () -> Unit = {}) {
        viewModelScope.launch {
            downloadsRepository.playVideo(playable, navigateToPlayer, onError)
        }
    }

    /**
     * Plays a downloaded VOD from the download cache: the stream is the one its download fetched,
     * so no stream is asked of the server. A VOD that is not downloaded reports an error.
     */
    suspend fun playOfflineVod(playable: Playable, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        // Being suspend, this runs in the caller's coroutine rather than viewModelScope; an
        // exception thrown by playVideo is printed and then passed to onError.
        try {
            downloadsRepository.playVideo(playable, onSuccess) { onError(IllegalStateException("VOD ${playable.id} is not downloaded")) }
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e)
        }
    }

    suspend fun deleteDownloadedVod(vodToDelete: ArrayList<Int>, downloadTracker: DownloadTracker?) {
        // Example: ids [3, 5] with only 5 downloaded remove 5 from the tracker and then the
        // repository, and skip 3; a null tracker skips every id. The list is fetched again once at
        // the end in every case, even when nothing was removed.
        vodToDelete.forEach { id ->
            if (downloadTracker != null && downloadTracker.isDownloaded(id)) {
                downloadTracker.removeDownload(id, application)
                deleteDownloadUseCase.deleteVod(id)
            }
        }
        fetchMyDownloadsPaginated()
    }

}
