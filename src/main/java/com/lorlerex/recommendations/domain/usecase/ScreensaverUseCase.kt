/*
 * Fetches the user's top picks from the concrete recommendations repository and returns copies
 * retagged as screensaver items.
 */
package com.lorlerex.recommendations.domain.usecase

import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.repositories.RecommendationsRepository
import com.lorlerex.recommendations.domain.RecommendationsRepositoryImpl

class ScreensaverUseCase(
    private val repository: RecommendationsRepository
) {
    suspend operator fun invoke(): List<Playable> {
        // The cast throws ClassCastException for any other repository implementation, and the view
        // model's catch turns that into an error state.
        val items = (repository as RecommendationsRepositoryImpl).getTopPicksForUser()
        // Retags the fetched items before returning them.
        return items.map { it.copy(type = ItemType.SCREENSAVER_ITEM) }
    }
}
