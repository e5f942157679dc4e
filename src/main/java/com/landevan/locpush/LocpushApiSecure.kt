/*
 * Declares the Retrofit endpoints for the secure-association inbox under the 1.0.0 prefix plus the
 * banners endpoint. Unlike the inbox calls in LocpushApi, every reply here is wrapped in
 * LocpushResponse, with the typed payload one level inside. Each endpoint comes as a
 * Call-returning method and as a suspend function with the same path and body. Banners can be
 * fetched either by posting a GetBanner body or by a GET carrying query parameters; both hit the
 * same path.
 */
package com.landevan.locpush

import com.landevan.locpush.model.DeleteInboxMessage
import com.landevan.locpush.model.GetBanner
import com.landevan.locpush.model.GetInbox
import com.landevan.locpush.model.GetInboxCount
import com.landevan.locpush.model.MarkInboxMessageAsUnread
import com.landevan.locpush.model.ReadInboxMessage
import com.landevan.locpush.model.response.GetBannerResponse
import com.landevan.locpush.model.response.GetInboxCountResponse
import com.landevan.locpush.model.response.GetInboxResponse
import com.landevan.locpush.model.response.LocpushResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Internal and built by Retrofit; each path starts with a slash, so it is resolved against the
 * host of the base URL, not appended to its path.
 */
internal interface LocpushApiSecure {
    /**
     * The inbox payload is nested as LocpushResponse<GetInboxResponse>, so callers unwrap one more
     * level than with LocpushApi.getInboxByAssociation.
     */
    @POST("/api/mobile/1.0.0/association_inbox/getBySecureAssociation")
    fun getInboxBySecureAssociation(@Body getInbox: GetInbox): Call<LocpushResponse<GetInboxResponse>>

    @POST("/api/mobile/1.0.0/association_inbox/countBySecureAssociation")
    fun getInboxCountBySecureAssociation(@Body getInbox: GetInboxCount): Call<LocpushResponse<GetInboxCountResponse>>

    @POST("/api/mobile/1.0.0/association_inbox/deleteBySecureAssociation")
    fun deleteInboxMessageBySecureAssociation(@Body deleteInboxMessage: DeleteInboxMessage): Call<LocpushResponse<Any>>

    @POST("/api/mobile/1.0.0/association_inbox/deleteAllBySecureAssociation")
    fun deleteAllInboxMessagesBySecureAssociation(@Body deleteAllInboxMessages: DeleteInboxMessage): Call<LocpushResponse<Any>>

    @POST("/api/mobile/1.0.0/association_inbox/readBySecureAssociation")
    fun readInboxMessageBySecureAssociation(@Body readInboxMessage: ReadInboxMessage): Call<LocpushResponse<Any>>

    @POST("/api/mobile/1.0.0/association_inbox/markAsUnreadBySecureAssociation")
    fun markInboxMessageAsUnreadBySecureAssociation(@Body message: MarkInboxMessageAsUnread): Call<LocpushResponse<Any>>

    /**
     * Overloaded by parameter list: this form sends the request as a POST body, the next as a GET
     * with query parameters on the same path.
     */
    @POST("/api/mobile/banners")
    fun getBannersBySecureAssociation(@Body getBanner: GetBanner): Call<LocpushResponse<GetBannerResponse>>

    /**
     * Retrofit leaves out a query parameter whose value is null, while lang and areas are non-null
     * and always sent; for example lang "en", areas "top", limit null and offset 10 give
     * ?lang=en&areas=top&offset=10.
     */
    @GET("/api/mobile/banners")
    fun getBannersBySecureAssociation(
        @Query("lang") lang: String,
        @Query("areas") areas: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): Call<LocpushResponse<GetBannerResponse>>

    /**
     * There is no separate campaign argument; any campaign selection has to travel inside the
     * GetInbox body.
     */
    @POST("/api/mobile/1.0.0/association_inbox/getForCampaignBySecureAssociation")
    fun getInboxByCampaignId(
        @Body getInbox: GetInbox
    ): Call<LocpushResponse<GetInboxResponse>>


    /**
     * Kotlin Coroutine extensions
     */
    /** Inbox actions */
    @POST("/api/mobile/1.0.0/association_inbox/getBySecureAssociation")
    suspend fun getInboxBySecureAssociationKt(@Body getInbox: GetInbox): LocpushResponse<GetInboxResponse>

    /**
     * Suspend forms return the wrapped body directly and, under Retrofit, throw on a non-2xx
     * status or a network failure instead of returning a result.
     */
    @POST("/api/mobile/1.0.0/association_inbox/countBySecureAssociation")
    suspend fun getInboxCountBySecureAssociationKt(@Body getInbox: GetInboxCount): LocpushResponse<GetInboxCountResponse>

    @POST("/api/mobile/1.0.0/association_inbox/deleteBySecureAssociation")
    suspend fun deleteInboxMessageBySecureAssociationKt(@Body deleteInboxMessage: DeleteInboxMessage): LocpushResponse<Any>

    @POST("/api/mobile/1.0.0/association_inbox/deleteAllBySecureAssociation")
    suspend fun deleteAllInboxMessagesBySecureAssociationKt(@Body deleteAllInboxMessages: DeleteInboxMessage): LocpushResponse<Any>

    @POST("/api/mobile/1.0.0/association_inbox/readBySecureAssociation")
    suspend fun readInboxMessageBySecureAssociationKt(@Body readInboxMessage: ReadInboxMessage): LocpushResponse<Any>

    @POST("/api/mobile/1.0.0/association_inbox/markAsUnreadBySecureAssociation")
    suspend fun markInboxMessageAsUnreadBySecureAssociationKt(@Body message: MarkInboxMessageAsUnread): LocpushResponse<Any>

    @POST("/api/mobile/banners")
    suspend fun getBannersBySecureAssociationKt(@Body getBanner: GetBanner): LocpushResponse<GetBannerResponse>

    /**
     * The third argument, named campaignId, is sent as the limit query parameter, the same slot
     * that limit fills in the Call-based overload.
     */
    @GET("/api/mobile/banners")
    suspend fun getBannersBySecureAssociationKt(
        @Query("lang") lang: String,
        @Query("areas") areas: String,
        @Query("limit") campaignId: Int?,
        @Query("offset") offset: Int?
    ): LocpushResponse<GetBannerResponse>

    @POST("/api/mobile/1.0.0/association_inbox/getForCampaignBySecureAssociation")
    suspend fun getInboxByCampaignIdKt(
        @Body getInbox: GetInbox
    ): LocpushResponse<GetInboxResponse>
}
