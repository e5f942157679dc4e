/*
 * Looks up whether the playable already has a reminder and publishes the answer through
 * reminderStatus, or an ErrorState on failure.
 */
package com.lorlerex.details.view

import com.lorlerex.api.repositoriesimpl.DetailsRepositoryImpl
import com.lorlerex.api.repositoriesimpl.RemindersRepositoryImpl
import com.lorlerex.common.data.models.Playable

internal suspend fun DetailsViewModel.checkIfAlreadyReminder(playable: Playable) {
    try {
        // A failed cast of either repository also lands in the catch below.
        reminderStatus.value =
            ((checkIfReminderUseCase.repository as DetailsRepositoryImpl).remindersRepository as RemindersRepositoryImpl).isAlreadyReminder(
                playable.id
            )
    } catch (e: Exception) {
        e.printStackTrace()
        dispatch(ErrorState(e))
    }
}
