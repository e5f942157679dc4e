/*
 * Data-class request body for an inbox count, filtered by uuid, application id, association value,
 * language and a from/to range; every field is optional and only associatedValue can be
 * reassigned.
 */
package com.landevan.locpush.model

import com.google.gson.annotations.SerializedName

internal data class GetInboxCount(
        @SerializedName("uuid")
        val uuid: String? = null,
        @SerializedName("application_id")
        val applicationId: Int? = null,
        @SerializedName("association_value")
        var associatedValue: String? = null,
        @SerializedName("from")
        val fromDate: Long? = null,
        @SerializedName("to")
        val toDate: Long? = null,
        @SerializedName("language")
        val language: String? = null
)
