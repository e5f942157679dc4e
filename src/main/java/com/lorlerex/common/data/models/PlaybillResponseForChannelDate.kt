/*
 * Pairs a playbill request with its fetched items; the list may be null and can be replaced later.
 */
package com.lorlerex.common.data.models

data class PlaybillResponseForChannelDate(
    val request: PlaybillRequestForChannelDate,
    var playbills: List<PlayBillItem>?
) {
    /**
     * Prints only the channel id and item names, e.g. "ch1 - [News, Film]"; a null list prints
     * "ch1 - []".
     */
    override fun toString(): String {
        val list = ArrayList<Any?>()
        playbills?.let {
            for (item in it)
                list.add(item.name)
        }
        return "${request.channelId} - $list"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybillResponseForChannelDate) return false
        if (request != other.request) return false
        if (playbills != other.playbills) return false
        return true
    }

    override fun hashCode(): Int {
        var result = request.hashCode()
        // A null list hashes as 0, consistent with equals treating two null lists as equal.
        result = 31 * result + (playbills?.hashCode() ?: 0)
        return result
    }

}
