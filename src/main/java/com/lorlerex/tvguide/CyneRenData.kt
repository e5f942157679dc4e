/*
 * Holds the guide's channel list, each channel's schedules keyed by channel id, and a time window
 * bounded by minOffset and maxOffset. The window changes only through setWindow, either directly
 * or through shiftWindow. Every real change clears focus on each registered GridCallbacks, while
 * setting the same bounds again notifies no one.
 */
package com.lorlerex.tvguide

import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.CyneRenSchedule
import com.lorlerex.common.data.models.Playable

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class CyneRenData {

    val rangeListeners = ArrayList<GridCallbacks>()

    val channels = ArrayList<ChannelSimple>()
    val schedulesByChannel = LinkedHashMap<String, List<CyneRenSchedule<Playable>>>()

    /**
     * A position that is negative or past the end gives null rather than throwing.
     */
    fun getChannel(position: Int): ChannelSimple? = if (position in 0 until channels.size)
        channels[position] else null

    /**
     * Unlike getChannel, this can throw: getValue fails for an unknown channel id, and the list
     * index is not checked.
     */
    fun getSchedule(position: Int, channelId: String) = schedulesByChannel.getValue(channelId)[position]

    /**
     * These bounds drive the clamping in shiftWindow, so they should be set before shifting. With
     * both at their initial 0, any shift of the initial 0..0 window clamps back to 0..0.
     */
    var minOffset: Long = 0L
    var maxOffset: Long = 0L

    var windowStart: Long = 0L
        private set
    var windowEnd: Long = 0L
        private set

    fun setWindow(start: Long, end: Long) {
        if (windowStart != start || windowEnd != end) {
            windowStart = start
            windowEnd = end
            for (listener in rangeListeners) {
                listener.clearFocus()
            }
        }
    }

    /**
     * Clamping at maxOffset keeps the width: with max 100, window 80..90 shifted by 20 becomes
     * 90..100. Clamping at minOffset keeps the width too: with min 0, window 10..30 shifted by -20
     * becomes 0..20.
     */
    fun shiftWindow(increment: Long) {
        var start = windowStart + increment
        var end = windowEnd + increment
        if (start < minOffset) {
            end += minOffset - start
            start = minOffset
        }
        if (end > maxOffset) {
            start -= end - maxOffset
            end = maxOffset
        }
        setWindow(start, end)
    }


    companion object {
        val MIN_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(2)
        val MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(15)
        val TAG: String = CyneRenData::class.java.name
    }
}
