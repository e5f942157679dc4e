/*
 * Adapts a local date to start and end times in the system time zone.
 */
package com.lorlerex.common.data.models

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class DateStartEndTime(private val localDate: LocalDate) : HasStartEndTime {

    override val startTime: ZonedDateTime
        get() = localDate.atStartOfDay(ZoneId.systemDefault())

    /**
     * Next day's start minus one second, e.g. 23:59:59 on an ordinary day.
     */
    override val endTime: ZonedDateTime
        get() = startTime.plusDays(1).minusSeconds(1)
}
