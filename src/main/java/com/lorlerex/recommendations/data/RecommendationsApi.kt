/*
 * Declares the Retrofit calls for the recommendations service: five GET calls that fetch rows of
 * assets and one POST that reports a learning action. Every call's reply is decoded into
 * RecommendationsResponse. The paths are relative, so they resolve against the base URL the
 * Retrofit instance is built with. Each method returns the body type directly, so a non-2xx reply
 * surfaces as an exception thrown from the suspend call rather than as a value.
 */
package com.lorlerex.recommendations.data

import com.lorlerex.recommendations.data.model.LearningActionsRequest
import com.lorlerex.recommendations.data.model.RecommendationsResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RecommendationsApi {

    /**
     * A null deviceDomain drops the f.deviceDomain query parameter, because Retrofit omits null
     * query values. The same holds for every other nullable deviceDomain parameter below.
     */
    @GET("consume/acmetv/assets/for-you")
    suspend fun getTopPicksForUser(
        @Query("targetId") targetId: String,
        @Query("lang") lang: String,
        @Query("f.maxRating") maxRating: String,
        @Query("f.deviceDomain") deviceDomain: Int?
    ): RecommendationsResponse

    @GET("consume/acmetv/assets/similar")
    suspend fun getSimilarRecommendations(
        @Query("targetId") targetId: String,
        @Query("lang") lang: String,
        @Query("f.maxRating") maxRating: String,
        @Query("f.deviceDomain") deviceDomain: Int?
    ): RecommendationsResponse

    @GET("consume/acmetv/assets/top-weekly")
    suspend fun getTopWeekly(

    ): RecommendationsResponse

    @GET("consume/acmetv/assets/top-10-movies")
    suspend fun getTop10Movies(
        @Query("lang") lang: String,
        @Query("f.maxRating") maxRating: String,
        @Query("f.deviceDomain") deviceDomain: Int?
    ): RecommendationsResponse

    @GET("consume/acmetv/assets/top-10-series")
    suspend fun getTop10Series(
        @Query("lang") lang: String,
        @Query("f.maxRating") maxRating: String,
        @Query("f.deviceDomain") deviceDomain: Int?
    ): RecommendationsResponse

    @GET("consume/acmetv/assets/top-searched")
    suspend fun getTopSearches(

    ): RecommendationsResponse

    @POST("learningaction/acmetv/assets")
    suspend fun learningActions(
        @Body request: LearningActionsRequest?
    ): RecommendationsResponse

}
