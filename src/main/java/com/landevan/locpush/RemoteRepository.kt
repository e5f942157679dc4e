/*
 * Wraps a LocpushApi so that each remote operation comes in a callback form, a suspend form, or
 * both. Callback forms take a Retrofit Call from the api and enqueue it through the companion
 * helpers. enqueueWithCompletable turns a Completable into a Callback and passes it to
 * enqueueWithCallback, which logs transport failures under the given tag, turns a non-2xx status
 * into a failure through Utils.extractThrowable, and treats a null body as a NullPointerException.
 * Suspend forms call the matching Kt endpoint directly. The api is the only state, and
 * downloadAsset handles its own response so it can hand back the body stream.
 */
package com.landevan.locpush

import androidx.core.util.Pair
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
import retrofit2.Response
import java.io.InputStream

/**
 * mLocpushApi is the only dependency, and every method below delegates to it.
 */
internal class RemoteRepository(private val mLocpushApi: LocpushApi) {

    /**
     * Sends the same associateUuidWithJwt request as associateUuidJwt; only the log tag differs.
     */
    fun clearAssociations(association: CreateSecureAssociation, completable: Completable){
        enqueueWithCompletable(mLocpushApi.associateUuidWithJwt(association), completable, "clearAssociations")
    }
    
    /**
     * Any value returned by associateUuidWithJwtKt is dropped, so the caller only learns whether
     * the call returned or threw.
     */
    internal suspend fun clearAssociations(association: CreateSecureAssociation) {
        mLocpushApi.associateUuidWithJwtKt(association)
    }
    
    
    /**
     * The Completable completes only when the response is 2xx and has a non-null body, because
     * enqueueWithCompletable routes through enqueueWithCallback.
     */
    fun associateUuidJwt(association: CreateSecureAssociation, completable: Completable) {
        enqueueWithCompletable(mLocpushApi.associateUuidWithJwt(association), completable, "associateUuidWithCredentials")
    }

    internal suspend fun associateUuidJwt(association: CreateSecureAssociation) {
        mLocpushApi.associateUuidWithJwtKt(association)
    }

    fun associateUuidWithCredentials(credentials: Credentials, completable: Completable) {
        enqueueWithCompletable(mLocpushApi.associateUuidWithCredentials(credentials), completable, "associateUuidWithCredentials")
    }

    internal suspend fun associateUuidWithCredentials(credentials: Credentials) {
        mLocpushApi.associateUuidWithCredentialsKt(credentials)
    }

    
    /**
     * Takes the same RegisterDevice payload type as registerDevice, but the response body is
     * discarded and only completion or error is reported.
     */
    fun setDeviceOnline(setDeviceOnline: RegisterDevice, completable: Completable){
        enqueueWithCompletable(mLocpushApi.setDeviceOnline(setDeviceOnline), completable, "SetDeviceOnline")
    }
    

    /**
     * The parsed RegisterResponse body is passed to callback.onSuccess; a null body goes to
     * onFailure instead.
     */
    fun registerDevice(registerDevice: RegisterDevice, callback: Callback<RegisterResponse>) {
        enqueueWithCallback(mLocpushApi.registerDevice(registerDevice), callback, "registerDevice")
    }
    
    /**
     * The whole list is sent in one request, and nothing here stops an empty list from being sent.
     */
    fun uploadEvents(eventList: List<Event>, completable: Completable) {
        enqueueWithCompletable(mLocpushApi.uploadEvents(eventList), completable, "uploadEvents")
    }
    
    fun uploadMetadata(metadata: Metadata, completable: Completable) {
        enqueueWithCompletable(mLocpushApi.uploadMetadata(metadata), completable, "uploadMetadata")
    }

    fun updateDeviceInfo(updateDeviceInfo: UpdateDeviceInfo, completable: Completable) {
        enqueueWithCompletable(mLocpushApi.updateDeviceInfo(updateDeviceInfo), completable, "updateDeviceInfo")
    }
    
    internal suspend fun updateDeviceInfo(updateDeviceInfo: UpdateDeviceInfo) {
        mLocpushApi.updateDeviceInfoKt(updateDeviceInfo)
    }
    
    
    /**
     * Returns the Call it has already enqueued, so the caller can cancel it; a Retrofit Call may
     * be executed only once, so the caller must not enqueue it again.
     */
    fun readInboxMessage(readInboxMessage: ReadInboxMessage, completable: Completable): Call<LocpushResponse<Any>> =
        mLocpushApi.readInboxMessage(readInboxMessage)
        .also { enqueueWithCompletable(it, completable, "readInboxMessage") }
    
    internal suspend fun readInboxMessage(readInboxMessage: ReadInboxMessage) {
        mLocpushApi.readInboxMessageKt(readInboxMessage)
    }
    
    
    /**
     * Sends the same ReadInboxMessage payload as readInboxMessage to a separate by-association
     * endpoint and follows the same enqueue-and-return pattern.
     */
    fun readInboxMessageByAssociation(readInboxMessage: ReadInboxMessage, completable: Completable): Call<LocpushResponse<Any>> =
        mLocpushApi.readInboxMessageByAssociation(readInboxMessage)
            .also { enqueueWithCompletable(it, completable, "readInboxMessageByAssociation") }

    internal suspend fun readInboxMessageByAssociation(readInboxMessage: ReadInboxMessage) {
        mLocpushApi.readInboxMessageByAssociationKt(readInboxMessage)
    }
    

    fun markInboxMessageAsUnread(markInboxMessageAsUnread: MarkInboxMessageAsUnread, completable: Completable): Call<LocpushResponse<Any>> =
        mLocpushApi.markInboxMessageAsUnread(markInboxMessageAsUnread)
            .also { enqueueWithCompletable(it, completable, "markInboxMessageAsUnread") }

    /**
     * The suspend form returns Unit and discards whatever markInboxMessageAsUnreadKt returns.
     */
    internal suspend fun markInboxMessageAsUnread(markedMessageAsUnread: MarkInboxMessageAsUnread) {
        mLocpushApi.markInboxMessageAsUnreadKt(markedMessageAsUnread)
    }

    fun markInboxMessageAsUnreadByAssociation(markInboxMessageAsUnread: MarkInboxMessageAsUnread, completable: Completable): Call<LocpushResponse<Any>> =
        mLocpushApi.markInboxMessageAsUnreadByAssociation(markInboxMessageAsUnread)
            .also { enqueueWithCompletable(it, completable, "markInboxMessageAsUnreadByAssociation") }

    internal suspend fun markInboxMessageAsUnreadByAssociation(markedMessageAsUnread: MarkInboxMessageAsUnread) {
        mLocpushApi.markInboxMessageAsUnreadByAssociationKt(markedMessageAsUnread)
    }


    /**
     * Takes a DeleteInboxMessage, the same type used to delete a single message, and sends it to
     * the delete-all endpoint.
     */
    fun deleteAlInboxMessages(deleteAllInboxMessages: DeleteInboxMessage, completable: Completable): Call<LocpushResponse<Any>> =
        mLocpushApi.deleteAllInboxMessages(deleteAllInboxMessages)
            .also { enqueueWithCompletable(it, completable, "deleteAlInboxMessages") }

    internal suspend fun deleteAlInboxMessages(deleteAllInboxMessages: DeleteInboxMessage) {
        mLocpushApi.deleteAllInboxMessagesKt(deleteAllInboxMessages)
    }

    fun deleteInboxMessage(deleteInboxMessage: DeleteInboxMessage, completable: Completable): Call<LocpushResponse<Any>> =
        mLocpushApi.deleteInboxMessage(deleteInboxMessage)
            .also { enqueueWithCompletable(it, completable, "deleteInboxMessage") }

    internal suspend fun deleteInboxMessage(deleteInboxMessage: DeleteInboxMessage) {
        mLocpushApi.deleteInboxMessageKt(deleteInboxMessage)
    }

    fun deleteAllInboxMessagesByAssociation(deleteAllInboxMessages: DeleteInboxMessage, completable: Completable): Call<LocpushResponse<Any>> =
        mLocpushApi.deleteAllInboxMessagesByAssociation(deleteAllInboxMessages)
            .also { enqueueWithCompletable(it, completable, "deleteAllInboxMessagesByAssociation") }

    internal suspend fun deleteAllInboxMessagesByAssociation(deleteAllInboxMessages: DeleteInboxMessage) {
        mLocpushApi.deleteAllInboxMessagesByAssociationKt(deleteAllInboxMessages)
    }

    fun deleteInboxMessageByAssociation(deleteInboxMessage: DeleteInboxMessage, completable: Completable): Call<LocpushResponse<Any>> =
        mLocpushApi.deleteInboxMessageByAssociation(deleteInboxMessage)
            .also { enqueueWithCompletable(it, completable, "deleteInboxMessageByAssociation") }

    internal suspend fun deleteInboxMessageByAssociation(deleteInboxMessage: DeleteInboxMessage) {
        mLocpushApi.deleteInboxMessageByAssociationKt(deleteInboxMessage)
    }

    
    /**
     * Unlike the inbox read and delete methods, this does not return the Call, so the request
     * cannot be cancelled from outside.
     */
    fun addToInbox(addToInbox: AddToInbox, completable: Completable) {
        enqueueWithCompletable(mLocpushApi.addToInbox(addToInbox), completable, "addToInbox")
    }


    
    /**
     * Enqueues through enqueueWithCallback so the caller gets the GetInboxResponse body, and also
     * returns the Call for cancellation.
     */
    fun getInbox(getInbox: GetInbox, callback: Callback<GetInboxResponse>) : Call<GetInboxResponse> {
        return mLocpushApi.getInbox(getInbox).also{
            enqueueWithCallback(it, callback, "getInbox")
        }
    }

    /**
     * The return type is inferred from getInboxKt, so it changes if that endpoint's signature
     * changes.
     */
    internal suspend fun getInbox(getInbox: GetInbox) = mLocpushApi.getInboxKt(getInbox)

    fun getInboxByAssociation(getInbox: GetInbox, callback: Callback<GetInboxResponse>) : Call<GetInboxResponse> {
        return mLocpushApi.getInboxByAssociation(getInbox).also{
            enqueueWithCallback(it, callback, "getInboxByAssociation")
        }
    }

    internal suspend fun getInboxByAssociation(getInbox: GetInbox) = mLocpushApi.getInboxByAssociationKt(getInbox)


    fun getInboxCount(getInboxCount: GetInboxCount, callback: Callback<GetInboxCountResponse>) : Call<GetInboxCountResponse> {
        return mLocpushApi.getInboxCount(getInboxCount).also{
            enqueueWithCallback(it, callback, "getInboxCount")
        }
    }

    internal suspend fun getInboxCount(getInboxCount: GetInboxCount) = mLocpushApi.getInboxCountKt(getInboxCount)

    fun getInboxCountByAssociation(getInboxCount: GetInboxCount, callback: Callback<GetInboxCountResponse>) : Call<GetInboxCountResponse> {
        return mLocpushApi.getInboxCountByAssociation(getInboxCount).also{
            enqueueWithCallback(it, callback, "getInboxCountByAssociation")
        }
    }

    internal suspend fun getInboxCountByAssociation(getInboxCount: GetInboxCount) = mLocpushApi.getInboxCountByAssociationKt(getInboxCount)


    /**
     * asset.folder!! throws on a null folder before any request is made; the callback is then
     * never invoked and the exception reaches the caller.
     */
    fun downloadAsset(asset: FileKey, callback: Callback<Pair<FileKey, InputStream>>) {
        mLocpushApi.downloadAsset(asset.folder!!).enqueue(object : retrofit2.Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // isSuccessful covers status codes 200 through 299. For example, a 404 skips to
                // Utils.extractThrowable, and a 200 with no body reports a NullPointerException.
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        // The byte stream of the response body is handed to the callback unread.
                        // This method never closes it, so the callback receiver owns closing it.
                        callback.onSuccess(Pair(
                                asset,
                                response.body()!!.byteStream()
                        ))
                    }
                    else callback.onFailure(NullPointerException("Locpush: Body is null (downloadAsset)"))
                }
                else callback.onFailure(Utils.extractThrowable(response))
            }

            // Reached only for transport-level problems such as no connection or a cancelled call,
            // never for HTTP error statuses.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.e("DownloadAsset", t)
                callback.onFailure(t)
            }

        })
    }

    
    /**
     * Defined in the companion object so the helpers can be called without a RemoteRepository
     * instance.
     */
    companion object {
        
        /**
         * Maps Retrofit's two-method callback onto the library Callback. A 2xx status with a body
         * calls onSuccess, a 2xx status with a null body calls onFailure with a
         * NullPointerException naming the tag, and any other status calls onFailure with the
         * throwable from Utils.extractThrowable. Exactly one of onSuccess or onFailure runs for
         * each enqueued call.
         */
        fun <T : Any> enqueueWithCallback(call: Call<T>, callback: Callback<T>, tag: String) {
            call.enqueue(object : retrofit2.Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    // Only transport failures are logged here. HTTP error statuses and null bodies
                    // go straight to the callback without a log line.
                    Logger.e(tag, t)
                    callback.onFailure(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (response.isSuccessful) {
                        // The body is read twice and the second read is forced non-null with !!.
                        // This relies on response.body() returning the same value on both reads.
                        if (response.body() != null) {
                            callback.onSuccess(response.body()!!)
                        }
                        else callback.onFailure(NullPointerException("Locpush: Body is null ($tag)"))
                    }
                    else callback.onFailure(Utils.extractThrowable(response))
                }
            })
        }

        /**
         * Discards the success value and forwards only the outcome. For example, a 2xx response
         * with a body calls onComplete, while a 2xx response with a null body still ends in
         * onError, because the null check happens in enqueueWithCallback.
         */
        fun <T : Any> enqueueWithCompletable(call: Call<T>, completable: Completable, tag: String){
            enqueueWithCallback(call, object : Callback<T>{
                // Failures from either path, transport or HTTP status, arrive here as a single
                // throwable.
                override fun onFailure(throwable: Throwable) {
                    completable.onError(throwable)
                }

                override fun onSuccess(value: T) {
                    completable.onComplete()
                }
            }, tag)
        }
    }
}
