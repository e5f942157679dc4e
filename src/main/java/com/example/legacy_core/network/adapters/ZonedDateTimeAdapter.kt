/*
 * A Moshi adapter that converts epoch numbers in JSON to ZonedDateTime in the device's default
 * zone; writing emits whole seconds only.
 */
package com.example.legacy_core.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeAdapter {
    @FromJson
    fun fromJson(time: Long): ZonedDateTime {
        // Values longer than ten digits split after the tenth digit, so 12345678901 becomes
        // 1234567890 seconds plus 1 nanosecond; shorter values are whole seconds.
        return ZonedDateTime.ofInstant(
            Instant.ofEpochSecond(
                if (time.toString().length > 10) time.toString().substring(0, 10).toLong() else time,
                if (time.toString().length > 10) time.toString().substring(10).toLong() else 0L
            ), ZoneId.systemDefault()
        )
    }

    @ToJson
    fun toJson(time: ZonedDateTime) = time.toEpochSecond()
}
