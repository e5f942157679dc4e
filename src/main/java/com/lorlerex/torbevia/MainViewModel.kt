/*
 * Main-screen ViewModel that turns MainState actions into MainViewState through reduce. It also
 * resolves deeplink intents and starts playback of a Playable. reduce handles three state kinds
 * and returns the current state unchanged for any other. handleDeeplink turns any Exception into
 * Ignored, so callers always get a result. playAsset sets the playback controller's current item
 * and play type, then launches the stream request in viewModelScope, which cancels it when the
 * ViewModel is cleared. Both deeplink and playback paths cast their repositories to concrete
 * implementations.
 */
package com.lorlerex.torbevia

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorlerex.api.repositoriesimpl.DeeplinkRepositoryImpl
import com.lorlerex.api.repositoriesimpl.OnDemandRepositoryImpl
import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.DeeplinkResult
import com.lorlerex.common.repositories.AuthenticateRepository
import com.lorlerex.common.repositories.DeeplinkRepository
import com.lorlerex.common.repositories.DetailsRepository
import com.lorlerex.common.repositories.EditorialRepository
import com.lorlerex.common.repositories.VideoRepository
import com.lorlerex.common.repositories.PlaybillListRepository
import com.lorlerex.common.repositories.ProfilesRepository
import com.lorlerex.torbevia.domain.usecase.GetMenuUseCase
import com.lorlerex.torbevia.domain.usecase.GetRemindersUseCase
import com.lorlerex.torbevia.domain.usecase.PlaybackUseCases
import com.lorlerex.torbevia.domain.usecase.ReminderUseCases
import com.lorlerex.torbevia.domain.usecase.RepositoryHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mvi.BaseViewModel

class MainViewModel(
    internal val logoutUseCase: RepositoryHolder,
    internal val remindersUseCase: GetRemindersUseCase,
    deleteRemindersUseCase: PlaybackUseCases,
    internal val getMenuUseCase: GetMenuUseCase,
    checkParentalPinUseCase: ReminderUseCases,
    internal val videoRepository: VideoRepository,
    internal val profilesRepository: ProfilesRepository,
    internal val playbillListRepository: PlaybillListRepository,
    detailsRepository: DetailsRepository,
    private val onDemandRepository: OnDemandRepositoryImpl,
    authenticateRepository: AuthenticateRepository,
    editorialRepository: EditorialRepository,
    private val deeplinkRepository: DeeplinkRepository
) : BaseViewModel<MainState, MainViewState>(MainViewState(true, null, false,null)) {


    val destinationLiveData = MutableLiveData<Any?>()


    val playableLiveData = MutableLiveData<Any?>()

    val uiStateFlow: StateFlow<MainUiState> = MutableStateFlow(MainUiState()).asStateFlow()

    
    override fun reduce(action: MainState): MainViewState {
        return when (action) {
            is ResourceState -> {
                // A resource id becomes the navigation destination, and the state is marked logged
                // out.
                currentState.copy(
                    isLoading = false,
                    error = null,
                    destination = action.resourceId,
                    isLoggedOut = true
                )
            }
            is MainErrorState -> {
                // Keeps the logged-out flag but clears the destination, so an error never triggers
                // navigation.
                currentState.copy(
                    isLoading = false,
                    error = action.exception,
                    isLoggedOut = currentState.isLoggedOut,
                    destination = null
                )
            }
            is IdleState -> {
                // Resets everything: not loading, no error, not logged out, no destination.
                currentState.copy(
                    isLoading = false,
                    error = null,
                    isLoggedOut = false,
                    destination = null
                )
            }
            else -> currentState
        }
    }

    
    suspend fun handleDeeplink(intent: Intent): DeeplinkResult {
        return try {
            (deeplinkRepository as DeeplinkRepositoryImpl).resolveDeeplink(intent)
        } catch (ex: Exception) {
            // The failure is only printed; the caller sees Ignored, the same result as an intent
            // with no deeplink.
            ex.printStackTrace()
            DeeplinkResult.Ignored
        }
    }

    
    fun playAsset(
        playable: Playable,
        pin: String?,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Any?
    ) {
        // Throws ClassCastException if the injected VideoRepository is another implementation.
        val controller = videoRepository as PlaybackController
        controller.currentPlayable = playable
        // Decides live versus on-demand playback: CHANNEL or PROGRAM gives LIVE, and any type not
        // in this list gives VOD.
        val liveTypes = arrayOf(
            ItemType.ERT_PROGRAM,
            ItemType.ERT_CHANNEL,
            ItemType.PROGRAM,
            ItemType.CHANNEL
        )
        controller.playType =
            if (liveTypes.asList().contains(playable.type)) PlayType.LIVE
            else PlayType.VOD
        // currentPlayable and playType are set before launch, so the stream request reads them;
        // the error callback is passed before the success callback.
        viewModelScope.launch {
            // The stream request (MainViewModelPlayAsset.kt); the PIN is empty when none was asked.
            this@MainViewModel.playAsset(playable, pin ?: "", { e: Throwable -> onError(e) }, onSuccess)
        }
    }
}
