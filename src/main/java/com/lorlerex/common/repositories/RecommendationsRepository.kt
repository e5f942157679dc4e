/*
 * Each getter returns a plain list of Playable rows, and sendLearningActions reports an action
 * with optional properties. All are suspend functions.
 */
package com.lorlerex.common.repositories

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.Properties

/** Rows from the recommendation service and its learning actions (RecommendationsRepositoryImpl). */
interface RecommendationsRepository {
    suspend fun getTopSearches(): List<Playable>
    suspend fun getTopWeekly(): List<Playable>
    suspend fun getTopPicksForUser(): List<Playable>
    /**
     * Any of the three identifiers may be null.
     */
    suspend fun getSimilarRecommendations(id: String?, uid: String?, title: String?): List<Playable>
    suspend fun getTop10Movies(): List<Playable>
    suspend fun getTop10Series(): List<Playable>
    suspend fun sendLearningActions(action: String?, properties: Properties?)
}
