package com.landevan.locpush

import com.landevan.locpush.model.response.GetBannerResponse
import com.landevan.locpush.model.response.GetInboxCountResponse
import com.landevan.locpush.model.response.GetInboxResponse
import com.landevan.locpush.model.response.InboxMessage

/** Callbacks of the inbox and banner calls; each reports a result or the error. */
interface GetInboxCallback {
    fun onInboxGot(response: GetInboxResponse)
    fun onFailure(throwable: Throwable)
}

interface GetInboxCountCallback {
    fun onInboxCount(response: GetInboxCountResponse)
    fun onFailure(throwable: Throwable)
}

interface ReadInboxMessageCallback {
    fun onInboxMessageRead()
    fun onFailure(throwable: Throwable)
}

interface DeleteInboxMessageCallback {
    fun onInboxMessageDeleted()
    fun onFailure(throwable: Throwable)
}

/** Both outcomes carry the message the call was for (null when it was given as raw data). */
interface MarkMessageAsUnreadCallback {
    fun onInboxMessageMarked(inboxMessage: InboxMessage?)
    fun onFailure(inboxMessage: InboxMessage?, throwable: Throwable)
}

/** Told when a new message has been added to the inbox. */
interface OnNewInboxMessageGetListener {
    fun onNewMessageGet()
}

interface GetBannersCallback {
    fun onBannerGot(response: GetBannerResponse)
    fun onFailure(throwable: Throwable)
}
