package com.lorlerex.kids.presentation

import com.lorlerex.api.repositoriesimpl.KidsProfileRepositoryImpl
import logging.AppLogger

internal suspend fun KidsViewModel.getProfilesAction() {
    try {
        val result = (getKidsProfilesUseCase.repository as KidsProfileRepositoryImpl).getProfiles()
        // Whatever getProfiles returns, even an empty result, is sent as ProfilesLoaded; only an
        // exception yields the error state.
        sendAction(KidsViewAction.ProfilesLoaded(result))
    }
    catch (e: Exception) {
        AppLogger.d(e)
        sendAction(KidsViewAction.KidsErrorState(e))
    }
}
