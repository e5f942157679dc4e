package com.lorlerex.common.data.models

import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime

/**
 * One cell of the TV guide grid: a program (or a gap without one) over a span of time, in epoch millis.
 */
data class CyneRenSchedule<T>(
    val id: Long,
    val startsAtMillis: Long,
    val endsAtMillis: Long,
    val isClickable: Boolean,
    val program: T?
) {
    companion object {
        const val GAP_ID = -1L

        /** An empty, not clickable cell between two programs. */
        fun <T> createGap(from: Long, to: Long): CyneRenSchedule<T> =
            CyneRenSchedule(GAP_ID, from, to, false, null)

        fun <T> createScheduleWithProgram(
            id: Long,
            startsAt: Instant,
            endsAt: Instant,
            isClickable: Boolean,
            program: T
        ): CyneRenSchedule<T> =
            CyneRenSchedule(id, startsAt.toEpochMilli(), endsAt.toEpochMilli(), isClickable, program)

        /** The guide for [channels]: each channel's schedules that overlap [startTime, endTime], by start. */
        fun getGrouped(
            channels: List<ChannelSimple>,
            schedules: List<CyneRenSchedule<Playable>>,
            startTime: ZonedDateTime,
            endTime: ZonedDateTime
        ): TvGuideItem {
            val from = startTime.toInstant().toEpochMilli()
            val to = endTime.toInstant().toEpochMilli()
            val byChannel = schedules
                .filter { it.endsAtMillis > from && it.startsAtMillis < to }
                .groupBy { it.program?.channel?.id ?: it.program?.channelId }
            return TvGuideItem(
                channels,
                channels.associate { channel -> channel.id to byChannel[channel.id].orEmpty().sortedBy { it.startsAtMillis } }
            )
        }
    }
}
