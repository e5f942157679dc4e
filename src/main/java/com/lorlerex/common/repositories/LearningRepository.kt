package com.lorlerex.common.repositories

/** Repository for recommendation learning actions. */
interface LearningRepository {
    /**
     * Reports how much of the playing item was watched ([position] of [duration]) to the
     * recommendations learning.
     */
    suspend fun learningAction(position: Float, duration: Float)
}
