package com.lorlerex.details.view

import androidx.lifecycle.viewModelScope
import com.lorlerex.api.repositoriesimpl.DetailsRepositoryImpl
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.Properties
import kotlinx.coroutines.launch

internal suspend fun DetailsViewModel.sendRate(playable: Playable, rating: Int) {
    try {
        (rateUseCase.repository as DetailsRepositoryImpl).addRate(playable, rating)
    } catch (e: Exception) {
        e.printStackTrace()
        dispatch(ErrorState(e))
        // Stops here so neither the learning action nor the rating state follows a failed rating.
        return
    }

    try {
        // The score is twice the rating, so 4 becomes 8.
        val properties = Properties(score = rating.times(2))
        val playableId = playable.id

        // Fire-and-forget; the IntegerState is dispatched without waiting for it.
        viewModelScope.launch {
            executeLearningAction(playableId, properties)
        }
        dispatch(IntegerState(rating))
    } catch (e: Exception) {
        e.printStackTrace()
        dispatch(ErrorState(e))
    }
}
