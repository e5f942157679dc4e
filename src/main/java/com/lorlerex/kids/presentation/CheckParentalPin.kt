package com.lorlerex.kids.presentation

import com.lorlerex.api.repositoriesimpl.ProfilesRepositoryImpl

/**
 * The repository must be a ProfilesRepositoryImpl; any other type fails the cast, and that is
 * caught below and passed to onError.
 */
internal suspend fun KidsViewModel.checkParentalPinAction(
    parentalPin: String,
    onSuccess: () -> Unit,
    onError: (Throwable) -> Unit
) {
    try {
        (profilesRepository as ProfilesRepositoryImpl).checkPassword(parentalPin, 4)
        // onSuccess only runs when checkPassword returns without throwing.
        onSuccess()
    }
    catch (e:Exception){
        e.printStackTrace()
        onError(e)
    }
}
