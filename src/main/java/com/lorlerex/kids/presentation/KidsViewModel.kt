package com.lorlerex.kids.presentation

import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import com.lorlerex.common.repositories.ProfilesRepository
import kotlinx.coroutines.launch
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
        }
    }

    fun createProfile(name: String?, ageGroup: String?, ageGroupShortName: String?, avatar: String?) {
        viewModelScope.launch {
            runCreateProfile(name, ageGroup, ageGroupShortName, avatar)
        }
    }
    fun editProfile(profileId: String?, profileAvatar: String) {
        viewModelScope.launch {
            runEditProfile(profileId, profileAvatar)
        }
    }

    /**
     * The callbacks run inside a coroutine in `viewModelScope`, which is cancelled when the
     * ViewModel is cleared. A pending check may then never call either callback.
     */
    fun checkParentalPin(pin: String?, doOnSuccess: () -> Unit, doOnError: (String?) -> Unit) {
        viewModelScope.launch {
            runCheckParentalPin(pin, doOnSuccess, doOnError)
        }
    }
}
