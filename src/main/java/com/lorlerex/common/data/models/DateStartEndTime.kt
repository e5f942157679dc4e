package com.lorlerex.common.data.models

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class DateStartEndTime(private val localDate: LocalDate) : HasStartEndTime {

    /**
     * Starts at midnight in the device's current default zone, so results change if that zone
     * changes.
     */
    override fun getStartTime(): ZonedDateTime {
        return localDate.atStartOfDay(ZoneId.systemDefault())
    }

    override fun getEndTime(): ZonedDateTime {
        return getStartTime().plusDays(1).minusSeconds(1)
    }
}
