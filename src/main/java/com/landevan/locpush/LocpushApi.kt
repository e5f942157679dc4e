/*
 * Declares the Retrofit HTTP endpoints for device work: registration, event and metadata upload,
 * device inbox operations, the same inbox operations by association, linking the device uuid to
 * credentials or a JWT, and asset download. Every endpoint except the asset download posts a JSON
 * body to a path under one fixed version prefix. Many inbox and association endpoints appear
 * twice: once returning a Retrofit Call that the caller must execute or enqueue, and once as a
 * suspend function that returns the parsed body directly.
 */
package com.landevan.locpush

import com.landevan.locpush.model.CreateSecureAssociation
import com.landevan.locpush.model.DeleteInboxMessage
import com.landevan.locpush.model.Event
import com.landevan.locpush.model.GetInbox
import com.landevan.locpush.model.GetInboxCount
import com.landevan.locpush.model.MarkInboxMessageAsUnread
import com.landevan.locpush.model.Metadata
import com.landevan.locpush.model.ReadInboxMessage
import com.landevan.locpush.model.RegisterDevice
import com.landevan.locpush.model.UpdateDeviceInfo
import com.landevan.locpush.model.add_inbox_message.AddToInbox
import com.landevan.locpush.model.response.GetInboxCountResponse
import com.landevan.locpush.model.response.GetInboxResponse
import com.landevan.locpush.model.response.LocpushResponse
import com.landevan.locpush.model.response.RegisterResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit generates the implementation from these annotations, and being internal it cannot be
 * reached outside the module. Each path begins with a slash, so Retrofit resolves it against the
 * host of the base URL and drops any path segment the base URL carries.
 */
internal interface LocpushApi {
    @POST("/api/mobile/1.0.0.alpha/device/registerDevice")
    fun registerDevice(@Body registerDevice: RegisterDevice): Call<RegisterResponse>

    /**
     * Posts to the same registerDevice path with the same RegisterDevice body type as
     * registerDevice, so the server can only tell the two apart by the body contents the caller
     * fills in.
     */
    @POST("/api/mobile/1.0.0.alpha/device/registerDevice")
    fun setDeviceOnline(@Body setDeviceOnline: RegisterDevice): Call<RegisterResponse>

    /**
     * JvmSuppressWildcards keeps the Java parameter type as List<Event> rather than a wildcard
     * type, so the body converter sees the exact element type. The reply is a raw ResponseBody
     * with no parsing, which whoever reads it should close.
     */
    @POST("/api/mobile/1.0.0.alpha/device/uploadEvents")
    fun uploadEvents(@Body eventList: List<@JvmSuppressWildcards Event>): Call<ResponseBody>

    @POST("/api/mobile/1.0.0.alpha/device/uploadMetadata")
    fun uploadMetadata(@Body metadata: Metadata): Call<ResponseBody>

    @POST("/api/mobile/1.0.0.alpha/device/getInbox")
    fun getInbox(@Body getInbox: GetInbox): Call<GetInboxResponse>

    @POST("/api/mobile/1.0.0.alpha/device/getInboxCount")
    fun getInboxCount(@Body getInbox: GetInboxCount): Call<GetInboxCountResponse>

    /**
     * Action endpoints reply with LocpushResponse<Any>, so any payload stays untyped and a caller
     * needing fields has to inspect or cast it.
     */
    @POST("/api/mobile/1.0.0.alpha/device/deleteInboxMessage")
    fun deleteInboxMessage(@Body deleteInboxMessage: DeleteInboxMessage): Call<LocpushResponse<Any>>

    @POST("/api/mobile/1.0.0.alpha/device/markInboxMessageAsUnread")
    fun markInboxMessageAsUnread(@Body message: MarkInboxMessageAsUnread): Call<LocpushResponse<Any>>

    /**
     * The delete-all request reuses the DeleteInboxMessage body type; which fields the server
     * reads for it is set by the body contents, not by a separate type.
     */
    @POST("/api/mobile/1.0.0.alpha/device/deleteAllInboxMessages")
    fun deleteAllInboxMessages(@Body deleteAllInboxMessages: DeleteInboxMessage): Call<LocpushResponse<Any>>

    @POST("/api/mobile/1.0.0.alpha/device/updateDeviceInfo")
    fun updateDeviceInfo(@Body updateDeviceInfo: UpdateDeviceInfo): Call<LocpushResponse<Any>>

    @POST("/api/mobile/1.0.0.alpha/device/addToInbox")
    fun addToInbox(@Body addToInbox: AddToInbox): Call<LocpushResponse<Any>>

    @POST("/api/mobile/1.0.0.alpha/device/readInboxMessage")
    fun readInboxMessage(@Body readInboxMessage: ReadInboxMessage): Call<LocpushResponse<Any>>

    /**
     * Credentials comes from this package, not from the model package imported above.
     */
    @POST("/api/mobile/1.0.0.alpha/device/associateUuidWithCredentials")
    fun associateUuidWithCredentials(@Body credentials: Credentials): Call<LocpushResponse<Any>>

    @POST("/api/mobile/1.0.0.alpha/device/associateUuidUsingJwt")
    fun associateUuidWithJwt(@Body association: CreateSecureAssociation): Call<LocpushResponse<Any>>


    /**
     * API using device associations
     */
    @POST("/api/mobile/1.0.0.alpha/device/getInboxByAssociation")
    fun getInboxByAssociation(@Body getInbox: GetInbox): Call<GetInboxResponse>

    @POST("/api/mobile/1.0.0.alpha/device/getInboxCountByAssociation")
    fun getInboxCountByAssociation(@Body getInbox: GetInboxCount): Call<GetInboxCountResponse>

    /**
     * Association paths do not follow one naming rule: this one is deleteInboxByAssociation while
     * the device path is deleteInboxMessage, so copy paths exactly rather than deriving them.
     */
    @POST("/api/mobile/1.0.0.alpha/device/deleteInboxByAssociation")
    fun deleteInboxMessageByAssociation(@Body deleteInboxMessage: DeleteInboxMessage): Call<LocpushResponse<Any>>

    @POST("/api/mobile/1.0.0.alpha/device/deleteAllInboxByAssociation")
    fun deleteAllInboxMessagesByAssociation(@Body deleteAllInboxMessages: DeleteInboxMessage): Call<LocpushResponse<Any>>

    @POST("/api/mobile/1.0.0.alpha/device/readInboxByAssociation")
    fun readInboxMessageByAssociation(@Body readInboxMessage: ReadInboxMessage): Call<LocpushResponse<Any>>

    @POST("/api/mobile/1.0.0.alpha/device/markInboxByAssociationAsUnread")
    fun markInboxMessageAsUnreadByAssociation(@Body message: MarkInboxMessageAsUnread): Call<LocpushResponse<Any>>


    /**
     * Kotlin Coroutine extensions
     */
    /** Device info */
    @POST("/api/mobile/1.0.0.alpha/device/updateDeviceInfo")
    suspend fun updateDeviceInfoKt(@Body updateDeviceInfo: UpdateDeviceInfo): LocpushResponse<Any>

    /** Association */
    @POST("/api/mobile/1.0.0.alpha/device/associateUuidWithCredentials")
    suspend fun associateUuidWithCredentialsKt(@Body credentials: Credentials): LocpushResponse<Any>

    /**
     * Suspend variants return the parsed body itself; under Retrofit a non-2xx status makes the
     * call throw HttpException and network failures also surface as exceptions, so callers need
     * try or runCatching instead of checking a Response.
     */
    @POST("/api/mobile/1.0.0.alpha/device/associateUuidUsingJwt")
    suspend fun associateUuidWithJwtKt(@Body association: CreateSecureAssociation): LocpushResponse<Any>


    /**
     * API using device associations
     */
    /** Inbox actions */
    @POST("/api/mobile/1.0.0.alpha/device/getInboxByAssociation")
    suspend fun getInboxByAssociationKt(@Body getInbox: GetInbox): GetInboxResponse

    @POST("/api/mobile/1.0.0.alpha/device/getInboxCountByAssociation")
    suspend fun getInboxCountByAssociationKt(@Body getInbox: GetInboxCount): GetInboxCountResponse

    @POST("/api/mobile/1.0.0.alpha/device/deleteInboxByAssociation")
    suspend fun deleteInboxMessageByAssociationKt(@Body deleteInboxMessage: DeleteInboxMessage): LocpushResponse<Any>

    @POST("/api/mobile/1.0.0.alpha/device/deleteAllInboxByAssociation")
    suspend fun deleteAllInboxMessagesByAssociationKt(@Body deleteAllInboxMessages: DeleteInboxMessage): LocpushResponse<Any>

    @POST("/api/mobile/1.0.0.alpha/device/readInboxByAssociation")
    suspend fun readInboxMessageByAssociationKt(@Body readInboxMessage: ReadInboxMessage): LocpushResponse<Any>

    @POST("/api/mobile/1.0.0.alpha/device/markInboxByAssociationAsUnread")
    suspend fun markInboxMessageAsUnreadByAssociationKt(@Body message: MarkInboxMessageAsUnread): LocpushResponse<Any>


    /** Inbox actions */
    @POST("/api/mobile/1.0.0.alpha/device/getInbox")
    suspend fun getInboxKt(@Body getInbox: GetInbox): GetInboxResponse

    /**
     * These suspend calls repeat the paths and body types of the Call-based device inbox methods
     * above, so changing an endpoint means editing both declarations.
     */
    @POST("/api/mobile/1.0.0.alpha/device/getInboxCount")
    suspend fun getInboxCountKt(@Body getInbox: GetInboxCount): GetInboxCountResponse

    @POST("/api/mobile/1.0.0.alpha/device/deleteInboxMessage")
    suspend fun deleteInboxMessageKt(@Body deleteInboxMessage: DeleteInboxMessage): LocpushResponse<Any>

    @POST("/api/mobile/1.0.0.alpha/device/deleteAllInboxMessages")
    suspend fun deleteAllInboxMessagesKt(@Body deleteAllInboxMessages: DeleteInboxMessage): LocpushResponse<Any>

    @POST("/api/mobile/1.0.0.alpha/device/readInboxMessage")
    suspend fun readInboxMessageKt(@Body readInboxMessage: ReadInboxMessage): LocpushResponse<Any>

    @POST("/api/mobile/1.0.0.alpha/device/markInboxMessageAsUnread")
    suspend fun markInboxMessageAsUnreadKt(@Body message: MarkInboxMessageAsUnread): LocpushResponse<Any>


    /**
     * Download assets
     */
    @GET
    fun downloadAsset(@Url path: String): Call<ResponseBody>
}
