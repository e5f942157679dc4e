package com.lorlerex.recommendations.data

import com.lorlerex.recommendations.data.model.LearningActionsRequest
import com.lorlerex.recommendations.data.model.RecommendationsResponse

import db.a_2
import db.f_2
import db.o_2
import db.t_2

/**
 * Each call suspends, so it must run inside a coroutine. Every endpoint returns the same
 * RecommendationsResponse shape.
 */
interface RecommendationsApi {

    /**
     * In every call that takes them, maxRating is sent as a String and deviceDomain may be null.
     */
    @f_2("consume/acmetv/assets/for-you")
    suspend fun getTopPicksForUser(
        @t_2("targetId") targetId: String,
        @t_2("lang") lang: String,
        @t_2("f.maxRating") maxRating: String,
        @t_2("f.deviceDomain") deviceDomain: Int?
    ): RecommendationsResponse

    @f_2("consume/acmetv/assets/similar")
    suspend fun getSimilarRecommendations(
        @t_2("targetId") targetId: String,
        @t_2("lang") lang: String,
        @t_2("f.maxRating") maxRating: String,
        @t_2("f.deviceDomain") deviceDomain: Int?
    ): RecommendationsResponse

    /**
     * Takes no arguments, so no language, rating or device value goes with this call.
     */
    @f_2("consume/acmetv/assets/top-weekly")
    suspend fun getTopWeekly(

    ): RecommendationsResponse

    @f_2("consume/acmetv/assets/top-10-movies")
    suspend fun getTop10Movies(
        @t_2("lang") lang: String,
        @t_2("f.maxRating") maxRating: String,
        @t_2("f.deviceDomain") deviceDomain: Int?
    ): RecommendationsResponse

    @f_2("consume/acmetv/assets/top-10-series")
    suspend fun getTop10Series(
        @t_2("lang") lang: String,
        @t_2("f.maxRating") maxRating: String,
        @t_2("f.deviceDomain") deviceDomain: Int?
    ): RecommendationsResponse

    @f_2("consume/acmetv/assets/top-searched")
    suspend fun getTopSearches(

    ): RecommendationsResponse

    /**
     * The request may be null, and the reply uses the same type as the listing calls.
     */
    @o_2("learningaction/acmetv/assets")
    suspend fun learningActions(
        @a_2 request: LearningActionsRequest?
    ): RecommendationsResponse

}
