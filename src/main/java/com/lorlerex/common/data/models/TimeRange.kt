/*
 * Plain HasStartEndTime holding two ZonedDateTime values; nothing checks that start precedes end.
 */
package com.lorlerex.common.data.models

import org.threeten.bp.ZonedDateTime

class TimeRange(override val startTime: ZonedDateTime, override val endTime: ZonedDateTime) :
    HasStartEndTime
