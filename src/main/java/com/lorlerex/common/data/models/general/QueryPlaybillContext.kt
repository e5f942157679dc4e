/*
 * Immutable Jackson-mapped parameters for a playbill query: a zoned date, an integer type, two
 * integer counts and optional extra fields.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

data class QueryPlaybillContext (
    @JsonProperty("date")
    val date: ZonedDateTime,

    @JsonProperty("type")
    val type: Int,

    @JsonProperty("preNumber")
    val preNumber: Int,

    @JsonProperty("nextNumber")
    val nextNumber: Int,

    @JsonProperty("isFillProgram")
    val isFillProgram: Boolean? = null,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
)
