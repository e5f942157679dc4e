package com.lorlerex.kids.presentation

import com.lorlerex.api.repositoriesimpl.KidsProfileRepositoryImpl
import logging.AppLogger

internal suspend fun KidsViewModel.editProfileAction(
    userProfileId: String,
    avatar: String
) {
    try {
        (editKidProfileUseCase.repository as KidsProfileRepositoryImpl).editProfile(userProfileId, avatar)
        // Echoes the id and avatar passed in, not values read back from the repository.
        sendAction(KidsViewAction.ProfileEdited(userProfileId, avatar))
    }
    catch (e: Exception) {
        // Any exception, including a failed cast of the repository, becomes KidsErrorState.
        AppLogger.d(e)
        sendAction(KidsViewAction.KidsErrorState(e))
    }
}
