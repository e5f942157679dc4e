/*
 * Declares the client side of the backend's HTTP interface as a Retrofit service, with one method
 * per endpoint. Each suspend method POSTs a single request model as the body and gets the decoded
 * response model as its return value. Decoding uses whatever converter the Retrofit builder was
 * given. Nothing here holds state: the base URL, converter and OkHttp client all come from the
 * Retrofit instance whose create call builds the implementation. Callers must run these methods
 * inside a coroutine. Retrofit enqueues the call, so the caller's thread is not blocked.
 * Cancelling the coroutine cancels the HTTP request.
 */
package com.lorlerex.common.data

import com.lorlerex.common.data.models.requests.AddPVRRequest
import com.lorlerex.common.data.models.requests.AddPeriodicPVRRequest
import com.lorlerex.common.data.models.requests.AddProfileRequest
import com.lorlerex.common.data.models.requests.AuthenticateRequest
import com.lorlerex.common.data.models.requests.BatchQueryVODListRequest
import com.lorlerex.common.data.models.requests.CancelSubscribeRequest
import com.lorlerex.common.data.models.requests.CheckPasswordRequest
import com.lorlerex.common.data.models.requests.CreateBookmarkRequest
import com.lorlerex.common.data.models.requests.CreateContentScoreRequest
import com.lorlerex.common.data.models.requests.CreateFavoriteRequest
import com.lorlerex.common.data.models.requests.CreateLockRequest
import com.lorlerex.common.data.models.requests.CreateReminderRequest
import com.lorlerex.common.data.models.requests.DeleteBookmarkRequest
import com.lorlerex.common.data.models.requests.DeleteFavoriteRequest
import com.lorlerex.common.data.models.requests.DeleteLockRequest
import com.lorlerex.common.data.models.requests.DeletePVRByIDRequest
import com.lorlerex.common.data.models.requests.DeleteProfileRequest
import com.lorlerex.common.data.models.requests.DeleteReminderRequest
import com.lorlerex.common.data.models.requests.GetContentConfigRequest
import com.lorlerex.common.data.models.requests.GetPlaybillDetailRequest
import com.lorlerex.common.data.models.requests.GetProductsByServiceIdRequest
import com.lorlerex.common.data.models.requests.GetVODDetailRequest
import com.lorlerex.common.data.models.requests.LoginRequest
import com.lorlerex.common.data.models.requests.LoginRouteRequest
import com.lorlerex.common.data.models.requests.LogoutRequest
import com.lorlerex.common.data.models.requests.ModifyDeviceInfoRequest
import com.lorlerex.common.data.models.requests.ModifyPasswordRequest
import com.lorlerex.common.data.models.requests.ModifyProfileRequest
import com.lorlerex.common.data.models.requests.OnlineHeartbeatRequest
import com.lorlerex.common.data.models.requests.PlayChannelHeartbeatRequest
import com.lorlerex.common.data.models.requests.PlayChannelRequest
import com.lorlerex.common.data.models.requests.PlayNPVRHeartbeatRequest
import com.lorlerex.common.data.models.requests.PlayPVRRequest
import com.lorlerex.common.data.models.requests.PlayVODHeartbeatRequest
import com.lorlerex.common.data.models.requests.PlayVODRequest
import com.lorlerex.common.data.models.requests.QueryAllChannelDynamicPropertiesRequest
import com.lorlerex.common.data.models.requests.QueryAllChannelRequest
import com.lorlerex.common.data.models.requests.QueryBookmarkRequest
import com.lorlerex.common.data.models.requests.QueryChannelSubjectListRequest
import com.lorlerex.common.data.models.requests.QueryCreditBalanceRequest
import com.lorlerex.common.data.models.requests.QueryCustomizeConfigRequest
import com.lorlerex.common.data.models.requests.QueryFavoriteRequest
import com.lorlerex.common.data.models.requests.QueryLockRequest
import com.lorlerex.common.data.models.requests.QueryMyContentRequest
import com.lorlerex.common.data.models.requests.QueryPVRRequest
import com.lorlerex.common.data.models.requests.QueryPVRSpaceRequest
import com.lorlerex.common.data.models.requests.QueryPlaybillBySubjectRequest
import com.lorlerex.common.data.models.requests.QueryPlaybillContextRequest
import com.lorlerex.common.data.models.requests.QueryPlaybillListRequest
import com.lorlerex.common.data.models.requests.QueryPlaybillRequest
import com.lorlerex.common.data.models.requests.QueryProductRequest
import com.lorlerex.common.data.models.requests.QueryProfileRequest
import com.lorlerex.common.data.models.requests.QueryRecmContentRequest
import com.lorlerex.common.data.models.requests.QueryReminderRequest
import com.lorlerex.common.data.models.requests.QuerySubjectDetailRequest
import com.lorlerex.common.data.models.requests.QuerySubjectVODBySubjectIDRequest
import com.lorlerex.common.data.models.requests.QuerySubscriberRequest
import com.lorlerex.common.data.models.requests.QuerySubscriptionRequest
import com.lorlerex.common.data.models.requests.QueryVODListBySubjectRequest
import com.lorlerex.common.data.models.requests.QueryVODSubjectListRequest
import com.lorlerex.common.data.models.requests.QueryVoucherRequest
import com.lorlerex.common.data.models.requests.ReplaceDeviceRequest
import com.lorlerex.common.data.models.requests.ReplaceProductRequest
import com.lorlerex.common.data.models.requests.ReportChannelRequest
import com.lorlerex.common.data.models.requests.ReportPVRRequest
import com.lorlerex.common.data.models.requests.ReportVODRequest
import com.lorlerex.common.data.models.requests.ResetPasswordRequest
import com.lorlerex.common.data.models.requests.SearchContentRequest
import com.lorlerex.common.data.models.requests.SendSMSRequest
import com.lorlerex.common.data.models.requests.QrCodeAuthenticateRequest
import com.lorlerex.common.data.models.requests.QueryQrCodeAuthenticateStatusRequest
import com.lorlerex.common.data.models.requests.ReportQrCodeAuthenticateStatusRequest
import com.lorlerex.common.data.models.requests.SubmitDeviceInfoRequest
import com.lorlerex.common.data.models.requests.SubscribeProductRequest
import com.lorlerex.common.data.models.requests.SuggestKeywordRequest
import com.lorlerex.common.data.models.requests.SwitchProfileRequest
import com.lorlerex.common.data.models.requests.UpdateSubscriberRequest
import com.lorlerex.common.data.models.responses.AddPVRResponse
import com.lorlerex.common.data.models.responses.AddPeriodicPVRResponse
import com.lorlerex.common.data.models.responses.AddProfileResponse
import com.lorlerex.common.data.models.responses.AuthenticateResponse
import com.lorlerex.common.data.models.responses.BatchQueryVODListResponse
import com.lorlerex.common.data.models.responses.CancelSubscribeResponse
import com.lorlerex.common.data.models.responses.CheckPasswordResponse
import com.lorlerex.common.data.models.responses.CreateBookmarkResponse
import com.lorlerex.common.data.models.responses.CreateContentScoreResponse
import com.lorlerex.common.data.models.responses.CreateFavoriteResponse
import com.lorlerex.common.data.models.responses.CreateLockResponse
import com.lorlerex.common.data.models.responses.CreateReminderResponse
import com.lorlerex.common.data.models.responses.DeleteBookmarkResponse
import com.lorlerex.common.data.models.responses.DeleteFavoriteResponse
import com.lorlerex.common.data.models.responses.DeleteLockResponse
import com.lorlerex.common.data.models.responses.DeletePVRByIDResponse
import com.lorlerex.common.data.models.responses.DeleteProfileResponse
import com.lorlerex.common.data.models.responses.DeleteReminderResponse
import com.lorlerex.common.data.models.responses.GetContentConfigResponse
import com.lorlerex.common.data.models.responses.GetPlaybillDetailResponse
import com.lorlerex.common.data.models.responses.GetProductsByServiceIdResponse
import com.lorlerex.common.data.models.responses.GetVODDetailResponse
import com.lorlerex.common.data.models.responses.LoginResponse
import com.lorlerex.common.data.models.responses.LoginRouteResponse
import com.lorlerex.common.data.models.responses.LogoutResponse
import com.lorlerex.common.data.models.responses.ModifyPasswordResponse
import com.lorlerex.common.data.models.responses.ModifyProfileResponse
import com.lorlerex.common.data.models.responses.OnlineHeartbeatResponse
import com.lorlerex.common.data.models.responses.PlayChannelHeartbeatResponse
import com.lorlerex.common.data.models.responses.PlayChannelResponse
import com.lorlerex.common.data.models.responses.PlayPVRResponse
import com.lorlerex.common.data.models.responses.PlayVODResponse
import com.lorlerex.common.data.models.responses.QueryAllChannelDynamicPropertiesResponse
import com.lorlerex.common.data.models.responses.QueryAllChannelResponse
import com.lorlerex.common.data.models.responses.QueryBookmarkResponse
import com.lorlerex.common.data.models.responses.QueryChannelSubjectListResponse
import com.lorlerex.common.data.models.responses.QueryCreditBalanceResponse
import com.lorlerex.common.data.models.responses.QueryCustomizeConfigResponse
import com.lorlerex.common.data.models.responses.QueryFavoriteResponse
import com.lorlerex.common.data.models.responses.QueryLockResponse
import com.lorlerex.common.data.models.responses.QueryMyContentResponse
import com.lorlerex.common.data.models.responses.QueryPVRResponse
import com.lorlerex.common.data.models.responses.QueryPVRSpaceResponse
import com.lorlerex.common.data.models.responses.QueryPlaybillBySubjectResponse
import com.lorlerex.common.data.models.responses.QueryPlaybillContextResponse
import com.lorlerex.common.data.models.responses.QueryPlaybillListResponse
import com.lorlerex.common.data.models.responses.QueryProductResponse
import com.lorlerex.common.data.models.responses.QueryProfileResponse
import com.lorlerex.common.data.models.responses.QueryRecmContentResponse
import com.lorlerex.common.data.models.responses.QueryReminderResponse
import com.lorlerex.common.data.models.responses.QuerySubjectDetailResponse
import com.lorlerex.common.data.models.responses.QuerySubjectVODBySubjectIDResponse
import com.lorlerex.common.data.models.responses.QuerySubscriberResponse
import com.lorlerex.common.data.models.responses.QuerySubscriptionResponse
import com.lorlerex.common.data.models.responses.QueryVODListBySubjectResponse
import com.lorlerex.common.data.models.responses.QueryVODSubjectListResponse
import com.lorlerex.common.data.models.responses.QueryVoucherResponse
import com.lorlerex.common.data.models.responses.ReplaceDeviceResponse
import com.lorlerex.common.data.models.responses.ReplaceProductResponse
import com.lorlerex.common.data.models.responses.ReportChannelResponse
import com.lorlerex.common.data.models.responses.ReportVODResponse
import com.lorlerex.common.data.models.responses.ResetPasswordResponse
import com.lorlerex.common.data.models.responses.SearchContentResponse
import com.lorlerex.common.data.models.responses.SendSMSResponse
import com.lorlerex.common.data.models.responses.QrCodeAuthenticateResponse
import com.lorlerex.common.data.models.responses.QueryQrCodeAuthenticateStatusResponse
import com.lorlerex.common.data.models.responses.ReportQrCodeAuthenticateStatusResponse
import com.lorlerex.common.data.models.responses.SubmitDeviceInfoResponse
import com.lorlerex.common.data.models.responses.SubscribeProductResponse
import com.lorlerex.common.data.models.responses.SuggestKeywordResponse
import com.lorlerex.common.data.models.responses.SwitchProfileResponse
import com.lorlerex.common.data.models.responses.UpdateSubscriberResponse

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface CytaApi {

    /**
     * The periodic variant has its own endpoint and request type, separate from addPvr below.
     * Swapping one request model for the other will not compile, which keeps the two recording
     * modes apart.
     */
    @POST("VSP/V3/AddPeriodicPVR")
    suspend fun addPeriodicPvr(@Body request: AddPeriodicPVRRequest): AddPeriodicPVRResponse

    @POST("VSP/V3/AddPVR")
    suspend fun addPvr(@Body request: AddPVRRequest): AddPVRResponse

    /**
     * The Kotlin name says rate, but the server receives CreateContentScore with a
     * CreateContentScoreRequest body.
     */
    @POST("VSP/V3/CreateContentScore")
    suspend fun addRate(@Body request: CreateContentScoreRequest): CreateContentScoreResponse

    /**
     * This path has a leading slash, so it is resolved from the host root and ignores any path
     * segment in the base URL. The other VSP calls without a slash do keep that segment.
     */
    @POST("/VSP/V3/BatchQueryVODList")
    suspend fun batchQueryVodList(@Body request: BatchQueryVODListRequest): BatchQueryVODListResponse

    /**
     * The path has a leading slash like batchQueryVodList, so the host-root resolution described
     * on the interface applies here too.
     */
    @POST("/VSP/V3/CancelSubscribe")
    suspend fun cancelSubscription(@Body request: CancelSubscribeRequest): CancelSubscribeResponse

    @POST("VSP/V3/CheckPassword")
    suspend fun checkPassword(@Body request: CheckPasswordRequest): CheckPasswordResponse

    /**
     * Bookmarks are created here, read by queryBookmark and removed by deleteBookmarks. All three
     * use VSP/V3 endpoints with matching request and response models.
     */
    @POST("VSP/V3/CreateBookmark")
    suspend fun createBookmark(@Body request: CreateBookmarkRequest): CreateBookmarkResponse

    @POST("VSP/V3/CreateFavorite")
    suspend fun createFavorite(@Body request: CreateFavoriteRequest): CreateFavoriteResponse

    @POST("VSP/V3/CreateReminder")
    suspend fun createReminder(@Body request: CreateReminderRequest): CreateReminderResponse

    /**
     * The Kotlin name says user, but the endpoint is AddProfile. It belongs with deleteProfile,
     * modifyProfile, switchProfile and the QueryProfile calls.
     */
    @POST("VSP/V3/AddProfile")
    suspend fun createUser(@Body request: AddProfileRequest): AddProfileResponse

    @POST("VSP/V3/DeleteBookmark")
    suspend fun deleteBookmarks(@Body request: DeleteBookmarkRequest): DeleteBookmarkResponse

    @POST("VSP/V3/DeleteFavorite")
    suspend fun deleteFavorite(@Body request: DeleteFavoriteRequest): DeleteFavoriteResponse

    @POST("VSP/V3/DeleteProfile")
    suspend fun deleteProfile(@Body request: DeleteProfileRequest): DeleteProfileResponse

    /**
     * Despite the plural name, this sends one DeletePVRByIDRequest to DeletePVRByID. How many
     * recordings go is decided by what that request carries.
     */
    @POST("VSP/V3/DeletePVRByID")
    suspend fun deleteRecordings(@Body request: DeletePVRByIDRequest): DeletePVRByIDResponse

    @POST("VSP/V3/DeleteReminder")
    suspend fun deleteReminder(@Body request: DeleteReminderRequest): DeleteReminderResponse

    /**
     * The eds prefix is only on the Kotlin side. Authenticate and Login resolve under VSP/V3
     * relative to the base URL, like most calls here.
     */
    @POST("VSP/V3/Authenticate")
    suspend fun edsAuthenticate(@Body request: AuthenticateRequest): AuthenticateResponse

    @POST("VSP/V3/Login")
    suspend fun edsLogin(@Body request: LoginRequest): LoginResponse

    /**
     * This is the only call under the EDS/V3 root. A base URL change that moves VSP endpoints also
     * moves this one, because the path is relative.
     */
    @POST("EDS/V3/LoginRoute")
    suspend fun edsLoginRoute(@Body request: LoginRouteRequest): LoginRouteResponse

    /**
     * Kotlin calls this filters, but the endpoint and models are GetContentConfig.
     */
    @POST("VSP/V3/GetContentConfig")
    suspend fun getFilters(@Body request: GetContentConfigRequest): GetContentConfigResponse

    /**
     * GetPlaybillDetailResponse is also the declared return type of queryPlaybill. A change to
     * that model's fields affects both calls.
     */
    @POST("VSP/V3/GetPlaybillDetail")
    suspend fun getPlaybillDetailRequest(@Body request: GetPlaybillDetailRequest): GetPlaybillDetailResponse

    /**
     * This posts to the same QueryProfile endpoint, with the same request and response types, as
     * queryProfile. Both methods therefore produce identical HTTP requests.
     */
    @POST("VSP/V3/QueryProfile")
    suspend fun getProfiles(@Body request: QueryProfileRequest): QueryProfileResponse

    @POST("VSP/V3/SearchContent")
    suspend fun getSearchResults(@Body searchContentRequest: SearchContentRequest): SearchContentResponse

    @POST("VSP/V3/GetVODDetail")
    suspend fun getVodDetails(@Body request: GetVODDetailRequest): GetVODDetailResponse

    /**
     * The pair lockContent/unlockContent maps to CreateLock and DeleteLock, and queryLocked reads
     * the result through QueryLock.
     */
    @POST("VSP/V3/CreateLock")
    suspend fun lockContent(@Body request: CreateLockRequest): CreateLockResponse

    @POST("VSP/V3/Logout")
    suspend fun logOut(@Body logoutRequest: LogoutRequest): LogoutResponse

    /**
     * The return type is Any, so the converter decodes the body without a model class. Callers get
     * an untyped value and must inspect it at runtime rather than read typed fields.
     */
    @POST("VSP/V3/ModifyDeviceInfo")
    suspend fun modifyDevice(@Body request: ModifyDeviceInfoRequest): Any

    @POST("VSP/V3/ModifyPassword")
    suspend fun modifyPassword(@Body request: ModifyPasswordRequest): ModifyPasswordResponse

    @POST("VSP/V3/ModifyProfile")
    suspend fun modifyProfile(@Body modifyProfileRequest: ModifyProfileRequest): ModifyProfileResponse

    /**
     * The server spells this endpoint OnLineHeartbeat with a capital L. The path string must keep
     * that exact spelling, because it is matched literally.
     */
    @POST("VSP/V3/OnLineHeartbeat")
    suspend fun onlineHeartBeat(@Body request: OnlineHeartbeatRequest): OnlineHeartbeatResponse

    @POST("VSP/V3/PlayChannel")
    suspend fun playChannel(@Body request: PlayChannelRequest): PlayChannelResponse

    /**
     * Heartbeats for channels, nPVR and VOD use three different request types and endpoints, but
     * they all decode into PlayChannelHeartbeatResponse. That shared model must cover the fields
     * of every one of those replies.
     */
    @POST("VSP/V3/PlayChannelHeartbeat")
    suspend fun playChannelHeartbeat(@Body request: PlayChannelHeartbeatRequest): PlayChannelHeartbeatResponse

    @POST("VSP/V3/PlayNPVRHeartbeat")
    suspend fun playNPVRHeartbeat(@Body request: PlayNPVRHeartbeatRequest): PlayChannelHeartbeatResponse

    /**
     * playPvr, playVOD and playChannel each return their own response model. That differs from
     * their heartbeats, which share one.
     */
    @POST("VSP/V3/PlayPVR")
    suspend fun playPvr(@Body request: PlayPVRRequest): PlayPVRResponse

    @POST("VSP/V3/PlayVOD")
    suspend fun playVOD(@Body request: PlayVODRequest): PlayVODResponse

    @POST("VSP/V3/PlayVODHeartbeat")
    suspend fun playVODHeartbeat(@Body request: PlayVODHeartbeatRequest): PlayChannelHeartbeatResponse

    /**
     * This is the only method with a query parameter. Retrofit URL-encodes userFilter and appends
     * it as ?userFilter=value next to the JSON body. The parameter is a non-null String, so the
     * query key is sent on every call.
     */
    @POST("VSP/V3/QueryAllChannel")
    suspend fun queryAllChannel(@Body request: QueryAllChannelRequest, @Query("userFilter") userFilter: String): QueryAllChannelResponse

    @POST("VSP/V3/QueryAllChannelDynamicProperties")
    suspend fun queryAllChannelDynamicProperties(@Body request: QueryAllChannelDynamicPropertiesRequest): QueryAllChannelDynamicPropertiesResponse

    @POST("VSP/V3/QueryBookmark")
    suspend fun queryBookmark(@Body queryBookmarkRequest: QueryBookmarkRequest): QueryBookmarkResponse

    @POST("VSP/V3/QueryChannelSubjectList")
    suspend fun queryChannelSubjectList(@Body request: QueryChannelSubjectListRequest): QueryChannelSubjectListResponse

    /**
     * The path has a leading slash, so it resolves from the host root, like the other
     * slash-prefixed paths here.
     */
    @POST("/VSP/V3/QueryCreditBalance")
    suspend fun queryCreditBalance(@Body request: QueryCreditBalanceRequest): QueryCreditBalanceResponse

    @POST("VSP/V3/QueryCustomizeConfig")
    suspend fun queryCustomizeConfig(@Body request: QueryCustomizeConfigRequest): QueryCustomizeConfigResponse

    /**
     * This sits under EPG/JSON rather than VSP/V3, as does replaceProduct. Both take their prefix
     * relative to the base URL.
     */
    @POST("EPG/JSON/GetProductsByServiceId")
    suspend fun queryEDSNpvrPackages(@Body request: GetProductsByServiceIdRequest): GetProductsByServiceIdResponse

    @POST("VSP/V3/QueryFavorite")
    suspend fun queryFavorite(@Body queryFavoriteRequest: QueryFavoriteRequest): QueryFavoriteResponse

    @POST("VSP/V3/QueryLock")
    suspend fun queryLocked(@Body request: QueryLockRequest): QueryLockResponse

    @POST("VSP/V3/QueryMyContent")
    suspend fun queryMyContent(@Body request: QueryMyContentRequest): QueryMyContentResponse

    /**
     * The path has a leading slash, and the declared response type is GetPlaybillDetailResponse
     * rather than a QueryPlaybill model. The body is decoded into the same class that
     * getPlaybillDetailRequest uses.
     */
    @POST("/VSP/V3/QueryPlaybill")
    suspend fun queryPlaybill(@Body request: QueryPlaybillRequest): GetPlaybillDetailResponse

    @POST("VSP/V3/QueryPlaybillBySubject")
    suspend fun queryPlaybillBySubject(@Body request: QueryPlaybillBySubjectRequest): QueryPlaybillBySubjectResponse

    @POST("VSP/V3/QueryPlaybillContext")
    suspend fun queryPlaybillContext(@Body request: QueryPlaybillContextRequest): QueryPlaybillContextResponse

    @POST("VSP/V3/QueryPlaybillList")
    suspend fun queryPlaybillList(@Body request: QueryPlaybillListRequest): QueryPlaybillListResponse

    /**
     * The parameter name is ignored by Retrofit. What is sent is the QueryProductRequest.
     * queryVSPNpvrPackages posts to the same QueryProduct endpoint with the same types.
     */
    @POST("VSP/V3/QueryProduct")
    suspend fun queryProduct(@Body queryBookmarkRequest: QueryProductRequest): QueryProductResponse

    /**
     * This duplicates getProfiles at the HTTP level: same path, request type and response type.
     */
    @POST("VSP/V3/QueryProfile")
    suspend fun queryProfile(@Body request: QueryProfileRequest): QueryProfileResponse

    @POST("VSP/V3/QueryPVR")
    suspend fun queryPvr(@Body request: QueryPVRRequest): QueryPVRResponse

    @POST("VSP/V3/QueryPVRSpace")
    suspend fun queryPvrSpace(@Body request: QueryPVRSpaceRequest): QueryPVRSpaceResponse

    @POST("VSP/V3/QueryRecmContent")
    suspend fun queryRecmContent(@Body request: QueryRecmContentRequest): QueryRecmContentResponse

    /**
     * The Kotlin name is plural, but the endpoint is QueryReminder. It pairs with createReminder
     * and deleteReminder.
     */
    @POST("VSP/V3/QueryReminder")
    suspend fun queryReminders(@Body request: QueryReminderRequest): QueryReminderResponse

    /**
     * The Kotlin name says list, but the endpoint is QuerySubjectDetail. Its path starts with a
     * slash, so it resolves from the host root.
     */
    @POST("/VSP/V3/QuerySubjectDetail")
    suspend fun querySubjectList(@Body request: QuerySubjectDetailRequest): QuerySubjectDetailResponse

    @POST("VSP/V3/QuerySubscriber")
    suspend fun querySubscriber(@Body request: QuerySubscriberRequest): QuerySubscriberResponse

    @POST("VSP/V3/QuerySubscription")
    suspend fun querySubscription(@Body request: QuerySubscriptionRequest): QuerySubscriptionResponse

    /**
     * This issues the same request as queryProduct. Any difference between the two comes only from
     * the QueryProductRequest contents a caller passes.
     */
    @POST("VSP/V3/QueryProduct")
    suspend fun queryVSPNpvrPackages(@Body request: QueryProductRequest): QueryProductResponse

    /**
     * Categories come from QueryVODSubjectList. queryVodCategoryData and
     * queryVodCategorySimpleData then fetch subject contents through two different endpoints and
     * models.
     */
    @POST("VSP/V3/QueryVODSubjectList")
    suspend fun queryVodCategories(@Body request: QueryVODSubjectListRequest): QueryVODSubjectListResponse

    @POST("VSP/V3/QuerySubjectVODBySubjectID")
    suspend fun queryVodCategoryData(@Body request: QuerySubjectVODBySubjectIDRequest): QuerySubjectVODBySubjectIDResponse

    /**
     * queryWaterfallData sends the same request type and decodes the same response type, but to
     * the QueryVODListStcPropsBySubject endpoint. Changing QueryVODListBySubjectRequest or its
     * response therefore affects both calls.
     */
    @POST("VSP/V3/QueryVODListBySubject")
    suspend fun queryVodCategorySimpleData(@Body request: QueryVODListBySubjectRequest): QueryVODListBySubjectResponse

    @POST("VSP/V3/QueryVoucher")
    suspend fun queryVoucher(@Body request: QueryVoucherRequest): QueryVoucherResponse

    @POST("VSP/V3/QueryVODListStcPropsBySubject")
    suspend fun queryWaterfallData(@Body request: QueryVODListBySubjectRequest): QueryVODListBySubjectResponse

    /**
     * These models are referenced by fully qualified name rather than imported. They resolve to
     * the same requests and responses packages as the rest.
     */
    @POST("VSP/V3/QueryDeviceList")
    suspend fun queryDeviceList(@Body request: com.lorlerex.common.data.models.requests.QueryDeviceListRequest): com.lorlerex.common.data.models.responses.QueryDeviceListResponse

    @POST("VSP/V3/SendEmail")
    suspend fun sendEmail(@Body request: com.lorlerex.common.data.models.requests.SendEmailRequest): com.lorlerex.common.data.models.responses.SendEmailResponse

    /**
     * The Kotlin name says register, but the server receives SendSMS with a SendSMSRequest body.
     */
    @POST("VSP/V3/SendSMS")
    suspend fun registerSMS(@Body request: SendSMSRequest): SendSMSResponse

    /** Login with code: a code for a device not logged in to show (its session waits for it). */
    @POST("VSP/V3/QrCodeAuthenticate")
    suspend fun qrCodeAuthenticate(@Body request: QrCodeAuthenticateRequest): QrCodeAuthenticateResponse

    /**
     * This sits between the two commented code-login calls: it asks about the state of a code that
     * qrCodeAuthenticate produced and that reportQrCodeAuthenticateStatus updates from another
     * device. What the reply contains depends on QueryQrCodeAuthenticateStatusResponse.
     */
    @POST("VSP/V3/QueryQrCodeAuthenticateStatus")
    suspend fun queryQrCodeAuthenticateStatus(@Body request: QueryQrCodeAuthenticateStatusRequest): QueryQrCodeAuthenticateStatusResponse

    /** A logged-in subscriber reports a code seen on another device (e.g. confirmed). */
    @POST("VSP/V3/ReportQrCodeAuthenticateStatus")
    suspend fun reportQrCodeAuthenticateStatus(@Body request: ReportQrCodeAuthenticateStatusRequest): ReportQrCodeAuthenticateStatusResponse

    /**
     * ReplaceDevice is a VSP/V3 call, whereas replaceProduct below uses the EPG/JSON root.
     */
    @POST("VSP/V3/ReplaceDevice")
    suspend fun replaceDevice(@Body request: ReplaceDeviceRequest): ReplaceDeviceResponse

    @POST("EPG/JSON/ReplaceProduct")
    suspend fun replaceProduct(@Body request: ReplaceProductRequest): ReplaceProductResponse

    /**
     * reportChannel has its own response model, unlike reportPVR.
     */
    @POST("VSP/V3/ReportChannel")
    suspend fun reportChannel(@Body request: ReportChannelRequest): ReportChannelResponse

    /**
     * reportPVR sends a ReportPVRRequest but decodes the reply into ReportVODResponse, the same
     * class reportVOD uses. That model has to fit both endpoints' replies.
     */
    @POST("VSP/V3/ReportPVR")
    suspend fun reportPVR(@Body request: ReportPVRRequest): ReportVODResponse

    @POST("VSP/V3/ReportVOD")
    suspend fun reportVOD(@Body request: ReportVODRequest): ReportVODResponse

    /**
     * resetPassword, modifyPassword and checkPassword are three separate endpoints, each with its
     * own request model.
     */
    @POST("VSP/V3/ResetPassword")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): ResetPasswordResponse

    /**
     * submitDeviceInfo has a typed response, unlike modifyDevice, which returns Any.
     */
    @POST("VSP/V3/SubmitDeviceInfo")
    suspend fun submitDeviceInfo(@Body request: SubmitDeviceInfoRequest): SubmitDeviceInfoResponse

    /**
     * subscribeProduct is the counterpart of cancelSubscription, which resolves from the host root
     * because of its leading slash. querySubscription reads the current state.
     */
    @POST("VSP/V3/SubscribeProduct")
    suspend fun subscribeProduct(@Body request: SubscribeProductRequest): SubscribeProductResponse

    @POST("VSP/V3/SuggestKeyword")
    suspend fun suggestKeyword(@Body request: SuggestKeywordRequest): SuggestKeywordResponse

    /**
     * switchProfile posts to SwitchProfile and returns a SwitchProfileResponse. Any switch of the
     * active profile on the client side depends on what the caller does with that reply.
     */
    @POST("VSP/V3/SwitchProfile")
    suspend fun switchProfile(@Body request: SwitchProfileRequest): SwitchProfileResponse

    @POST("VSP/V3/DeleteLock")
    suspend fun unlockContent(@Body request: DeleteLockRequest): DeleteLockResponse

    /**
     * updateSubscriber writes subscriber data that querySubscriber reads back. Each uses its own
     * request and response model.
     */
    @POST("VSP/V3/UpdateSubscriber")
    suspend fun updateSubscriber(@Body request: UpdateSubscriberRequest): UpdateSubscriberResponse

}
