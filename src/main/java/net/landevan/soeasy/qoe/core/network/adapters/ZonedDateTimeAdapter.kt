/*
 * Moshi adapter that reads JSON epoch numbers as ZonedDateTime in the device's default zone and
 * writes them back as whole epoch seconds, so the zone and fractions of a second are lost in a
 * round trip.
 */
package net.landevan.soeasy.qoe.core.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeAdapter {

    @FromJson
    fun fromJson(time: Long): ZonedDateTime {
        // values longer than 10 digits are cut down to their first 10 digits
        val inputEpoch = if (time.toString().length > 10) time.toString().take(10).toLong() else time

        // Example: the 13-digit value 1234567890123 is cut to 1234567890 and read as that many
        // epoch seconds.
        val inputInstant: Instant = Instant.ofEpochSecond(inputEpoch)

        // local default zone id
        val localZoneId = ZoneId.systemDefault()

        val inputZonedDateTime: ZonedDateTime = ZonedDateTime.ofInstant(
            inputInstant,
            localZoneId,
        )

        return inputZonedDateTime
    }

    @ToJson
    fun toJson(time: ZonedDateTime): Long {
        return time.toEpochSecond()
    }
}
