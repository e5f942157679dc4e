/*
 * Toggles the playable's favorite state through the details repository and dispatches the returned
 * success flag; VODs also fire a learning action in their own coroutine.
 */
package com.lorlerex.details.view

import androidx.lifecycle.viewModelScope
import com.lorlerex.api.repositoriesimpl.DetailsRepositoryImpl
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.Properties
import kotlinx.coroutines.launch

internal suspend fun DetailsViewModel.favoriteAction(playable: Playable) {
    try {
        val success: Boolean = (favoriteActionUseCase.repository as DetailsRepositoryImpl).favoriteAction(playable)
        if (playable.isVod) {
            // Passes the negated isFavorite value as read at this point.
            val properties = Properties(!playable.isFavorite)
            val playableId = playable.id
            // Launched separately, so the dispatch below does not wait for the learning call.
            viewModelScope.launch {
                executeLearningAction(playableId, properties)
            }
            dispatch(BooleanState(success))
        } else dispatch(BooleanState(success))
    } catch (e: Exception) {
        e.printStackTrace()
        dispatch(ErrorState(e))
    }
}
