/*
 * Declares the SDK's inbox operations as an interface with no code of its own. Most operations
 * come in pairs: a callback form that reports through one of the inbox callback interfaces and
 * returns a Cancelable, and a suspend form that returns a LocpushResult instead. A message is
 * named either by an InboxMessage or by a raw string map, and associatedValue is nullable in every
 * form that takes it.
 */
package com.landevan.locpush

import com.landevan.locpush.model.response.GetInboxCountResponse
import com.landevan.locpush.model.response.GetInboxResponse
import com.landevan.locpush.model.response.InboxMessage
import com.landevan.locpush.model.response.LocpushResult
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The inbox of this device (or of an association): list, count, read, mark unread and delete its
 * messages. Each call comes as a callback form returning a [Cancelable] and a suspend form.
 */
interface InboxCenter {

    /** Which messages a listing returns; value is the code sent to the server. */
    enum class Filter(val value: Int) {
        /**
         * DEFAULT is the only constant, so every listing that takes a Filter passes value 0.
         */
        DEFAULT(0)
    }

    fun setOnNewInboxMessageGetListener(onNewInboxMessageGetListener: OnNewInboxMessageGetListener)
    /**
     * Takes no argument, so it cannot name which listener to drop.
     */
    fun removeOnNewInboxMessageGetListener()
    fun getInbox(getInboxParameters: GetInboxParameters): Cancelable
    /**
     * Returns a MutableStateFlow, so callers can both observe the message list and write to it.
     */
    fun getInboxFlow(): MutableStateFlow<List<InboxMessage>>
    fun getInboxCount(associatedValue: String?, callback: GetInboxCountCallback, fromDate: Long?, toDate: Long?, language: String?): Cancelable
    /**
     * Here fromDate and toDate are non-null, while the matching suspend form accepts null for
     * both.
     */
    fun getInbox(associatedValue: String?, callback: GetInboxCallback, limit: Int, offset: Int, filter: Filter, fromDate: Long, toDate: Long, language: String?): Cancelable
    /**
     * Lists one campaign's messages, with no paging, filter or date range.
     */
    fun getInbox(callback: GetInboxCallback, campaignId: Int, language: String?): Cancelable
    fun readMessage(associatedValue: String?, inboxMessage: InboxMessage, callback: ReadInboxMessageCallback): Cancelable
    fun readMessage(associatedValue: String?, inboxData: HashMap<String, String>, callback: ReadInboxMessageCallback): Cancelable
    fun deleteMessage(associatedValue: String?, inboxMessage: InboxMessage, callback: DeleteInboxMessageCallback): Cancelable
    fun deleteMessage(associatedValue: String?, inboxData: HashMap<String, String>, callback: DeleteInboxMessageCallback): Cancelable
    /**
     * Success comes through onInboxMessageDeleted, the same as for a single delete.
     */
    fun deleteAllMessages(associatedValue: String?, callback: DeleteInboxMessageCallback): Cancelable
    fun markMessageAsUnread(associatedValue: String?, inboxMessage: InboxMessage, callback: MarkMessageAsUnreadCallback): Cancelable
    /**
     * With the map form the callback's inboxMessage is null, as MarkMessageAsUnreadCallback
     * states.
     */
    fun markMessageAsUnread(associatedValue: String?, inboxData: HashMap<String, String>, callback: MarkMessageAsUnreadCallback): Cancelable
    /**
     * Suspend forms take no callback and return no Cancelable; success and error both come back in
     * one LocpushResult.
     */
    suspend fun getInboxCount(associatedValue: String?, fromDate: Long?, toDate: Long?, language: String?): LocpushResult<GetInboxCountResponse>
    suspend fun getInbox(associatedValue: String?, limit: Int, offset: Int, filter: Filter, fromDate: Long?, toDate: Long?, language: String?): LocpushResult<GetInboxResponse>
    suspend fun getInbox(campaignId: Int, language: String?): LocpushResult<GetInboxResponse>
    /**
     * Operations with nothing to return give LocpushResult<Unit>.
     */
    suspend fun deleteAllMessages(associatedValue: String?): LocpushResult<Unit>
    suspend fun deleteMessage(associatedValue: String?, inboxMessage: InboxMessage): LocpushResult<Unit>
    suspend fun deleteMessage(associatedValue: String?, inboxData: HashMap<String, String>): LocpushResult<Unit>
    suspend fun markMessageAsUnread(associatedValue: String?, inboxMessage: InboxMessage): LocpushResult<Unit>
    suspend fun markMessageAsUnread(associatedValue: String?, inboxData: HashMap<String, String>): LocpushResult<Unit>
    suspend fun readMessage(associatedValue: String?, inboxData: HashMap<String, String>): LocpushResult<Unit>
    suspend fun readMessage(associatedValue: String?, inboxMessage: InboxMessage): LocpushResult<Unit>
    /**
     * Returns nothing and takes no associatedValue; it is the only listing call with neither a
     * result type nor a callback.
     */
    suspend fun getFlowInbox(limit: Int, offset: Int, filter: Filter, fromDate: Long?, toDate: Long?, language: String?)
}
