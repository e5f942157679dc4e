/*
 * Launches a password change on the profile repository in the view model's coroutine scope and
 * reports the outcome through the two callbacks.
 */
package com.lorlerex.torbevia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.lorlerex.api.repositoriesimpl.ProfilesRepositoryImpl

fun MainViewModel.changePassword(
    oldPassword: String,
    newPassword: String,
    type: Int,
    profileId: String,
    onSuccess: () -> Unit,
    onError: (Exception) -> Unit
) = viewModelScope.launch {
    try {
        (profilesRepository as ProfilesRepositoryImpl).changePassword(
            oldPassword,
            newPassword,
            type,
            profileId,
            true
        )
        // onSuccess runs only when changePassword returns without throwing.
        onSuccess.invoke()


    } catch (e: Exception) {
        e.printStackTrace()
        onError(e)
    }
}
