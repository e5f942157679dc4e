/*
 * Contract for anything exposing a start and end as zoned date-times.
 */
package com.lorlerex.common.data.models

import org.threeten.bp.ZonedDateTime

interface HasStartEndTime {
    val startTime: ZonedDateTime
    val endTime: ZonedDateTime
}
