/*
 * Turns a JSON string of epoch milliseconds into a ZonedDateTime in the device's default zone.
 * Blank strings and JSON null give the null value.
 */
package com.lorlerex.torbevia.di.modules

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeDeserializer : StdDeserializer<ZonedDateTime>(ZonedDateTime::class.java) {
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): ZonedDateTime? {
        return if (jp.currentToken == JsonToken.VALUE_STRING) {
            val value = jp.text.trim()
            if (value.isEmpty()) {
                getNullValue(
                    ctxt
                )
            } else {
                // A non-numeric string makes toLong throw NumberFormatException. "1500" becomes
                // the instant 1.5 seconds after the epoch.
                ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(value.toLong()),
                    ZoneId.systemDefault()
                )
            }
        } else if (jp.currentToken == JsonToken.VALUE_NULL) {
            getNullValue(
                ctxt
            )
        } else {
            // JSON numbers also land here, because only the string form is accepted.
            ctxt.handleUnexpectedToken(
                ZonedDateTime::class.java,
                jp
            )
            getNullValue(ctxt)
        }
    }
}
