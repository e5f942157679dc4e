package com.lorlerex.kids.presentation

import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import com.lorlerex.api.repositoriesimpl.AuthenticateRepositoryImpl
import com.lorlerex.api.repositoriesimpl.ProfilesRepositoryImpl
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.repositories.ProfilesRepository
import kotlinx.coroutines.launch
import logging.AppLogger
import usecases.CreateKidProfileUseCase
import usecases.EditKidProfileUseCase
import usecases.GetKidsProfilesUseCase
import usecases.LoginProfileUseCase

class KidsViewModel(
    private val loginProfileUseCase: LoginProfileUseCase,
    private val createKidProfileUseCase: CreateKidProfileUseCase,
    private val editKidProfileUseCase: EditKidProfileUseCase,
    private val getKidsProfilesUseCase: GetKidsProfilesUseCase,
    private val profilesRepository: ProfilesRepository,
) :
    BaseViewModel<KidsState, KidsViewState>(KidsViewState(null, emptyList(), null, null, null, null)) {

    /**
     * A profile list survives only in ProfilesLoaded. The other states reset it to empty, so
     * `profiles` is empty after an edit.
     */
    override fun reduce(action: KidsState): KidsViewState {
        return when (action) {
            // we don't care about the previous state, start from scratch
            is KidsLoadingState -> KidsViewState(null, emptyList(), true, null, null, null)
            is KidsErrorState -> KidsViewState(action.error, emptyList(), false, false, null, null)
            is ProfilesLoaded -> KidsViewState(null, action.profiles, null, null, null, null)
            is ProfileEdited -> KidsViewState(null, emptyList(), null, true, action.newAvatar, action.profileId)
            else -> currentState
        }
    }

    /** The kids profiles of the subscriber; any result, even an empty one, is sent as ProfilesLoaded. */
    fun getProfiles() {
        viewModelScope.launch {
            try {
                sendAction(ProfilesLoaded(getKidsProfilesUseCase.repository.getKidsProfiles()))
            } catch (e: Exception) {
                AppLogger.d(e)
                sendAction(KidsErrorState(e))
            }
        }
    }

    /**
     * Creates a kid profile with the rating chosen (its order stands for the age group) and the
     * avatar; KidsLoadingState is sent only after the profile was created.
     */
    fun createProfile(name: String?, ageGroup: String?, ageGroupShortName: String?, avatar: String?) {
        viewModelScope.launch {
            try {
                createKidProfileUseCase.repository.createKidProfile(name, null, ageGroup, avatar)
                sendAction(KidsLoadingState.INSTANCE)
            } catch (e: Exception) {
                AppLogger.d(e)
                sendAction(KidsErrorState(e))
            }
        }
    }

    /** Saves the new avatar; the id and avatar passed in are echoed in ProfileEdited. */
    fun editProfile(profileId: String?, profileAvatar: String) {
        viewModelScope.launch {
            try {
                editKidProfileUseCase.repository.editKidProfile(profileId.orEmpty(), profileAvatar)
                sendAction(ProfileEdited(profileId, profileAvatar))
            } catch (e: Exception) {
                AppLogger.d(e)
                sendAction(KidsErrorState(e))
            }
        }
    }

    /**
     * The callbacks run inside a coroutine in `viewModelScope`, which is cancelled when the
     * ViewModel is cleared. A pending check may then never call either callback.
     */
    fun checkParentalPin(pin: String?, doOnSuccess: () -> Unit, doOnError: (String?) -> Unit) {
        viewModelScope.launch {
            try {
                if ((profilesRepository as ProfilesRepositoryImpl).checkPassword(pin, 4)) doOnSuccess() else doOnError(null)
            } catch (e: Exception) {
                e.printStackTrace()
                doOnError(e.message)
            }
        }
    }

    /** Switches to the kid profile; the parental PIN is checked by the server. */
    fun loginUser(profile: ProfileItemUI, parentalPin: String, onSuccess: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
        viewModelScope.launch {
            try {
                (loginProfileUseCase.repository as AuthenticateRepositoryImpl)
                    .selectProfile(profile, parentalPin.ifEmpty { null })
                onSuccess(true)
            } catch (e: Exception) {
                e.printStackTrace()
                onError(e)
            }
        }
    }
}
