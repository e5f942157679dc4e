package com.landevan.locpush.model

import com.google.gson.annotations.SerializedName

/**
 * Request bodies of the inbox calls (LocpushApi / LocpushApiSecure). The device is named by its
 * uuid, by application id plus association value, or (secure routes) by the JWT header; fields
 * left null are not sent.
 */
class GetInbox {
    @SerializedName("uuid") var uuid: String? = null
    @SerializedName("application_id") var applicationId: Int? = null
    @SerializedName("association_value") var associateId: String? = null
    @SerializedName("campaign_id") var campaignId: Int? = null
    @SerializedName("limit") var limit: Int? = null
    @SerializedName("offset") var offset: Int? = null
    /** Which messages: the value of the caller's Filter (all, read, unread). */
    @SerializedName("filter") var filter: Int? = null
    @SerializedName("from") var fromDate: Long? = null
    @SerializedName("to") var toDate: Long? = null
    @SerializedName("language") var language: String? = null
}

class ReadInboxMessage {
    @SerializedName("uuid") var uuid: String? = null
    @SerializedName("application_id") var applicationId: Int? = null
    @SerializedName("association_value") var associateId: String? = null
    @SerializedName("message_id") var messageId: Int? = null
    @SerializedName("campaign_id") var campaignId: Int? = null
}

/** Deletes one message (message and campaign id set) or, without them, the whole inbox. */
class DeleteInboxMessage {
    @SerializedName("uuid") var uuid: String? = null
    @SerializedName("application_id") var applicationId: Int? = null
    @SerializedName("association_value") var associateId: String? = null
    @SerializedName("message_id") var messageId: Int? = null
    @SerializedName("campaign_id") var campaignId: Int? = null
}

class MarkInboxMessageAsUnread {
    @SerializedName("uuid") var uuid: String? = null
    @SerializedName("application_id") var applicationId: Int? = null
    @SerializedName("association_value") var associatedValue: String? = null
    @SerializedName("message_id") var messageId: Int? = null
    @SerializedName("campaign_id") var campaignId: Int? = null
}
