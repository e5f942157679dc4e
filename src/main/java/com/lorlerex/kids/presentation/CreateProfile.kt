package com.lorlerex.kids.presentation

import com.lorlerex.api.repositoriesimpl.KidsProfileRepositoryImpl
import logging.AppLogger

/**
 * Any exception, including a failed cast of the repository, is logged and turned into
 * KidsErrorState.
 */
internal suspend fun KidsViewModel.createProfileAction(
    name: String,
    ratingOrder: String,
    ratingName: String,
    avatar: String
) {
    try {
        (createKidProfileUseCase.repository as KidsProfileRepositoryImpl)
            .createProfile(name, ratingOrder, ratingName, avatar)
        // Sent only after createProfile returns, so a failure never emits the loading state.
        sendAction(KidsViewAction.KidsLoadingState)
    }
    catch (e: Exception) {
        AppLogger.d(e)
        sendAction(KidsViewAction.KidsErrorState(e))
    }
}
