/*
 * Inbox totals; unread is total minus read, e.g. 10 and 3 give 7, with no lower bound.
 */
package com.landevan.locpush.model.response

import com.google.gson.annotations.SerializedName

data class GetInboxCountResponse(
    @SerializedName("total")
    val total: Int,
    @SerializedName("read")
    val read: Int
) {

    fun getUnread(): Int {
        return total - read
    }
}
