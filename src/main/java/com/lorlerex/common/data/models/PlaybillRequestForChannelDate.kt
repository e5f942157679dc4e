/*
 * Identifies a playbill fetch for one channel over a time window, compared by channel and time
 * values rather than by time holder object.
 */
package com.lorlerex.common.data.models

data class PlaybillRequestForChannelDate(
    val channelId: String,
    val startEndTime: HasStartEndTime
) {
    // Requests are equal when they target the same channel and the same start/end times
    override fun equals(other: Any?): Boolean {
        if (other is PlaybillRequestForChannelDate) {
            return channelId == other.channelId
                    && startEndTime.startTime == other.startEndTime.startTime
                    && startEndTime.endTime == other.startEndTime.endTime
        }
        // For any other type this falls back to Any's identity check, so it returns false.
        return super.equals(other)
    }

    /**
     * Hashes the same three values equals compares, so equal requests land in the same hash
     * bucket.
     */
    override fun hashCode(): Int {
        var result = channelId.hashCode()
        result = 31 * result + startEndTime.startTime.hashCode()
        result = 31 * result + startEndTime.endTime.hashCode()
        return result
    }
}
