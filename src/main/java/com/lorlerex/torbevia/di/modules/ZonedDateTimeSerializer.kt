/*
 * Writes a ZonedDateTime as a string of its epoch milliseconds, which drops the zone.
 */
package com.lorlerex.torbevia.di.modules

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeSerializer : StdSerializer<ZonedDateTime>(ZonedDateTime::class.java) {
    override fun serialize(
        value: ZonedDateTime?,
        generator: JsonGenerator?,
        provider: SerializerProvider?
    ) {
        // A null value writes the string "null", because toString on a null Long yields that text.
        generator?.writeString(value?.toInstant()?.toEpochMilli().toString())
    }
}
