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

/**
 * Each operation comes in two forms: a suspend form that returns the data or throws, and a
 * callback form that enqueues the call and returns it.
 */
internal class RemoteRepositorySecure(val mLocpushApiSecure: LocpushApiSecure) {

    /**
     * Without associations, the other overload is used with language, areas, limit and offset.
     * Areas go as one comma-joined string, so ["a","b"] becomes "a,b" and an empty list becomes
     * "".
     */
    internal suspend fun getBannerBySecureAssociation(getBanner: GetBanner): GetBannerResponse {
        val response = if (!getBanner.associations.isNullOrEmpty()) {
            mLocpushApiSecure.getBannersBySecureAssociationKt(getBanner)
        } else {
            mLocpushApiSecure.getBannersBySecureAssociationKt(
                getBanner.language,
                getBanner.areas.joinToString(","), getBanner.limit, getBanner.offset
            )
        }
        // A reply whose data field is null reaches the coroutine as NullPointerException, never as
        // a null result.
        return response.data ?: throw NullPointerException("Couldn't parse the data from the server.")
    }

    /**
     * The call is already enqueued when returned. A Retrofit call runs only once, so the caller
     * may cancel it but must not execute or enqueue it again.
     */
    fun getBannerBySecureAssociation(getBanner: GetBanner, callback: Callback<GetBannerResponse>): Call<LocpushResponse<GetBannerResponse>> {
        val call = if (!getBanner.associations.isNullOrEmpty()) {
            mLocpushApiSecure.getBannersBySecureAssociation(getBanner)
        } else {
            mLocpushApiSecure.getBannersBySecureAssociation(
                getBanner.language,
                getBanner.areas.joinToString(","), getBanner.limit, getBanner.offset
            )
        }
        // The method name tags the log entries and error messages the wrapper produces.
        call.enqueue(CallbackWrapper(callback, "getBannerBySecureAssociation"))
        return call
    }

    internal suspend fun getInboxBySecureAssociation(getInbox: GetInbox): GetInboxResponse {
        val response = mLocpushApiSecure.getInboxBySecureAssociationKt(getInbox)
        return response.data ?: throw NullPointerException("Couldn't parse the data from the server.")
    }

    fun getInboxBySecureAssociation(
        getInbox: GetInbox,
        callback: Callback<GetInboxResponse>
    ): Call<LocpushResponse<GetInboxResponse>> {
        val call = mLocpushApiSecure.getInboxBySecureAssociation(getInbox)
        call.enqueue(CallbackWrapper(callback, "getInboxBySecureAssociation"))
        return call
    }

    internal suspend fun getInboxByCampaignId(getInbox: GetInbox): GetInboxResponse {
        val response = mLocpushApiSecure.getInboxByCampaignIdKt(getInbox)
        return response.data ?: throw NullPointerException("Couldn't parse the data from the server.")
    }

    fun getInboxByCampaignId(
        getInbox: GetInbox,
        callback: Callback<GetInboxResponse>
    ): Call<LocpushResponse<GetInboxResponse>> {
        val call = mLocpushApiSecure.getInboxByCampaignId(getInbox)
        call.enqueue(CallbackWrapper(callback, "getInboxByCampaignId"))
        return call
    }

    internal suspend fun getInboxCountBySecureAssociation(getInboxCount: GetInboxCount): GetInboxCountResponse {
        val response = mLocpushApiSecure.getInboxCountBySecureAssociationKt(getInboxCount)
        return response.data ?: throw NullPointerException("Couldn't parse the data from the server.")
    }

    fun getInboxCountBySecureAssociation(
        getInboxCount: GetInboxCount,
        callback: Callback<GetInboxCountResponse>
    ): Call<LocpushResponse<GetInboxCountResponse>> {
        val call = mLocpushApiSecure.getInboxCountBySecureAssociation(getInboxCount)
        call.enqueue(CallbackWrapper(callback, "getInboxCountBySecureAssociation"))
        return call
    }

    /**
     * The reply is not read, so the caller sees failure only as an exception from the API call.
     */
    internal suspend fun deleteAllInboxMessagesBySecureAssociation(deleteAllInboxMessages: DeleteInboxMessage) {
        mLocpushApiSecure.deleteAllInboxMessagesBySecureAssociationKt(deleteAllInboxMessages)
    }

    fun deleteAllInboxMessagesBySecureAssociation(
        deleteAllInboxMessages: DeleteInboxMessage,
        completable: Completable
    ): Call<LocpushResponse<Any>> {
        val call = mLocpushApiSecure.deleteAllInboxMessagesBySecureAssociation(deleteAllInboxMessages)
        // Only the success status and a non-null body are checked. The body's data may be null.
        call.enqueue(CompletableWrapper(completable, "deleteAllInboxMessagesBySecureAssociation"))
        return call
    }

    internal suspend fun deleteInboxMessageBySecureAssociation(deleteInboxMessage: DeleteInboxMessage) {
        mLocpushApiSecure.deleteInboxMessageBySecureAssociationKt(deleteInboxMessage)
    }

    fun deleteInboxMessageBySecureAssociation(
        deleteInboxMessage: DeleteInboxMessage,
        completable: Completable
    ): Call<LocpushResponse<Any>> {
        val call = mLocpushApiSecure.deleteInboxMessageBySecureAssociation(deleteInboxMessage)
        call.enqueue(CompletableWrapper(completable, "deleteInboxMessageBySecureAssociation"))
        return call
    }

    internal suspend fun markInboxMessageAsUnreadBySecureAssociation(markedMessageAsUnread: MarkInboxMessageAsUnread) {
        mLocpushApiSecure.markInboxMessageAsUnreadBySecureAssociationKt(markedMessageAsUnread)
    }

    fun markInboxMessageAsUnreadBySecureAssociation(
        markInboxMessageAsUnread: MarkInboxMessageAsUnread,
        completable: Completable
    ): Call<LocpushResponse<Any>> {
        val call = mLocpushApiSecure.markInboxMessageAsUnreadBySecureAssociation(markInboxMessageAsUnread)
        call.enqueue(CompletableWrapper(completable, "markInboxMessageAsUnreadBySecureAssociation"))
        return call
    }

    internal suspend fun readInboxMessageBySecureAssociation(readInboxMessage: ReadInboxMessage) {
        mLocpushApiSecure.readInboxMessageBySecureAssociationKt(readInboxMessage)
    }

    fun readInboxMessageBySecureAssociation(
        readInboxMessage: ReadInboxMessage,
        completable: Completable
    ): Call<LocpushResponse<Any>> {
        val call = mLocpushApiSecure.readInboxMessageBySecureAssociation(readInboxMessage)
        call.enqueue(CompletableWrapper(completable, "readInboxMessageBySecureAssociation"))
        return call
    }
}
