/*
 * Creates a series reminder for the playable and, once the repository calls back, dispatches the
 * addReminderSuccessful string state; any exception becomes an ErrorState.
 */
package com.lorlerex.details.view

import com.lorlerex.api.repositoriesimpl.DetailsRepositoryImpl
import com.lorlerex.common.data.models.Playable

internal suspend fun DetailsViewModel.createSeriesReminder(playable: Playable) {
    try {
        (seriesReminderUseCase.repository as DetailsRepositoryImpl).createSeriesReminderInternal(playable) {
            dispatch(StringState("addReminderSuccessful"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        dispatch(ErrorState(e))
    }
}
