/*
 * Retrofit interface for the ad server: a JSON tag registration, two forms of the same ad lookup,
 * and five report pings. Each method is marked @AdRequest or @ReportRequest, and
 * AdsConverterFactory uses that mark to decode ad answers as XML and everything else as JSON. All
 * calls are suspend functions, so the caller suspends instead of blocking while the request runs.
 */
package com.lorlerex.adverticalTVAds.api

import com.lorlerex.adverticalTVAds.model.general.AdvertisementsArea
import com.lorlerex.adverticalTVAds.model.requests.TagsRequest
import com.lorlerex.adverticalTVAds.model.responses.AdResponse
import com.lorlerex.adverticalTVAds.model.responses.AssesLoadedResponse
import com.lorlerex.adverticalTVAds.model.responses.ClickResponse
import com.lorlerex.adverticalTVAds.model.responses.CompleteResponse
import com.lorlerex.adverticalTVAds.model.responses.SkipResponse
import com.lorlerex.adverticalTVAds.model.responses.StartResponse
import com.lorlerex.adverticalTVAds.model.responses.TagsResponse

import network.AdRequest
import network.ReportRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AdsApi {
    @POST("/api/device/tags")
    @ReportRequest
    suspend fun tags(@Body tagsRequest: TagsRequest): TagsResponse

    /**
     * Retrofit drops query parameters that are null, so with the defaults only token and area go
     * into the URL.
     */
    @GET("/api/ad")
    @AdRequest
    suspend fun getAdForAreaString(
        @Query("token") token: String,
        @Query("area") area: String,
        @Query("vastType") vastType: String? = null,
        @Query("creativeType") creativeType: String? = null,
        @Query("contentId") contentId: String? = null
    ): AdResponse

    @GET("/api/ad")
    @AdRequest
    suspend fun getAdForArea(
        @Query("token") token: String,
        @Query("area") area: AdvertisementsArea,
        @Query("vastType") vastType: String? = null,
        @Query("creativeType") creativeType: String? = null,
        @Query("contentId") contentId: String? = null
    ): AdResponse

    @GET
    @ReportRequest
    suspend fun startAction(@Url url: String): StartResponse

    @GET
    @ReportRequest
    suspend fun completeAction(@Url url: String): CompleteResponse

    @GET
    @ReportRequest
    suspend fun skipAction(@Url url: String): SkipResponse

    @GET
    @ReportRequest
    suspend fun clickAction(@Url url: String): ClickResponse

    @GET
    @ReportRequest
    suspend fun loadedAction(@Url url: String): AssesLoadedResponse
}
