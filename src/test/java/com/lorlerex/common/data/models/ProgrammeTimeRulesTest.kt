package com.lorlerex.common.data.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/** The time rules of programmes: airing state (which details buttons show) and the player's four-hour programme pages. */
class ProgrammeTimeRulesTest {
    /** Past, on now and to come, on a catch-up channel and on one without: [isCurrent, isScheduled, hasEnded, supportsStartOver]. */
    @Test
    fun airingState() {
        val now = ZonedDateTime.now()
        fun state(fromHours: Long, toHours: Long, catchup: Boolean = true) =
            Playable("p", "Show", ItemType.PROGRAM, startTime = now.plusHours(fromHours), endTime = now.plusHours(toHours),
                channel = ChannelSimple("101", "News 24", null, supportsCatchup = catchup))
                .run { listOf(isCurrent(), isScheduled(), hasEnded(), supportsStartOver) }
        assertEquals(listOf(false, false, true, true), state(-3, -1))
        assertEquals(listOf(true, false, false, true), state(-1, 1))
        assertEquals(listOf(false, true, false, false), state(1, 2))
        assertEquals(listOf(true, false, false, false), state(-1, 1, catchup = false))
    }

    /** A time falls in its four-hour UTC page (start to end inclusive, in the caller's zone); times of one page are one key; the next page follows without a gap, across midnight too. */
    @Test
    fun fourHourPages() {
        val athens = ZoneId.of("Europe/Athens")
        fun utc(day: Int, h: Int, m: Int, s: Int) = ZonedDateTime.of(2026, 7, day, h, m, s, 0, ZoneOffset.UTC)
        fun page(day: Int, h: Int, m: Int, s: Int) = PartitionedDate(utc(day, h, m, s).withZoneSameInstant(athens))
        val page = page(14, 13, 25, 10)
        assertEquals(utc(14, 12, 0, 0).toInstant(), page.startTime.toInstant())
        assertEquals(utc(14, 15, 59, 59).toInstant(), page.endTime.toInstant())
        assertEquals(athens, page.startTime.zone)
        assertEquals(page, page(14, 15, 59, 59))
        assertNotEquals(page, page(14, 16, 0, 0))
        assertEquals(page(14, 16, 0, 0), page.getNextPartition())
        assertEquals(utc(15, 0, 0, 0).toInstant(), page(14, 22, 10, 0).getNextPartition().startTime.toInstant())
    }
}
