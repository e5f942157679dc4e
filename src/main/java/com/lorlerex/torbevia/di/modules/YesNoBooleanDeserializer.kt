/*
 * Reads a boolean from a 0/1 flag sent as a JSON string or integer. Empty text, the text "null"
 * and JSON null become false, and any other value raises a Jackson error.
 */
package com.lorlerex.torbevia.di.modules

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class YesNoBooleanDeserializer : StdDeserializer<Boolean>(Boolean::class.java) {
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): Boolean {
        // Text is trimmed first, so " 1 " reads as true.
        return if (jp.currentToken == JsonToken.VALUE_STRING) {
            val value = jp.text.trim()
            return when (value) {
                "" -> false
                "1" -> true
                "0" -> false
                "null" -> false
                else -> throw ctxt.weirdStringException(
                    value,
                    Boolean::class.java,
                    "Only \"1\" or \"0\" values supported"
                )
            }
        } else if (jp.currentToken == JsonToken.VALUE_NUMBER_INT) {
            // A nonzero value other than 1, such as 2, is rejected rather than treated as true.
            when (val number = jp.intValue) {
                0 -> false
                1 -> true
                else -> throw ctxt.weirdNumberException(
                    number,
                    Boolean::class.java,
                    "Only \"1\" or \"0\" values supported"
                )
            }
        } else if (jp.currentToken == JsonToken.VALUE_NULL) {
            false
        } else {
            // If this call returns instead of throwing, its result is ignored and false is
            // returned.
            ctxt.handleUnexpectedToken(
                Boolean::class.java,
                jp
            )
            false
        }
    }

    /**
     * A null the framework resolves without calling deserialize also becomes false, which matches
     * the VALUE_NULL branch.
     */
    override fun getNullValue(context: DeserializationContext?): Boolean {
        return false
    }
}
