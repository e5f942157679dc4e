/*
 * Writes true as the number 1, and false or null as 0, which is the form YesNoBooleanDeserializer
 * reads back.
 */
package com.lorlerex.torbevia.di.modules

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

class YesNoBooleanSerializer : StdSerializer<Boolean>(Boolean::class.javaObjectType) {

    override fun serialize(value: Boolean?, generator: JsonGenerator?, provider: SerializerProvider?) {
        // Nothing is written when the generator is null.
        generator?.writeNumber(if (value == true) 1 else 0)
    }
}
