/*
 * Sends a learning action for the playable to the recommendations repository; failures are only
 * printed, so this never dispatches an error state.
 */
package com.lorlerex.details.view

import com.lorlerex.common.data.models.general.Properties
import com.lorlerex.recommendations.domain.RecommendationsRepositoryImpl

internal suspend fun DetailsViewModel.executeLearningAction(playableId: String, properties: Properties?) {
    try {
        (learningActionUseCase.repository as RecommendationsRepositoryImpl).sendLearningActions(playableId, properties)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
