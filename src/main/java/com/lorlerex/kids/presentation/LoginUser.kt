package com.lorlerex.kids.presentation

import com.lorlerex.api.repositoriesimpl.ProfilesRepositoryImpl
import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.repositories.setProfileRating

internal suspend fun KidsViewModel.loginUserAction(
    profile: ProfileItemUI,
    parentalPin: String,
    onSuccess: (LoginSuccess) -> Unit,
    onError: (Throwable) -> Unit
) {
    try {
        // The repository must be a ProfilesRepositoryImpl to reach authenticateRepository; a
        // failed cast is caught below and passed to onError with the others.
        val response =
            setProfileRating(
                (loginProfileUseCase.repository as ProfilesRepositoryImpl).authenticateRepository,
                profile,
                parentalPin
            )
        onSuccess(response)
    }
    catch (e: Exception) {
        e.printStackTrace()
        onError(e)
    }
}
