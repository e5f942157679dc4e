/*
 * Holds optional content, two start/end time pairs and optional extension parameters, mapped from
 * same-named JSON properties by Jackson.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

/**
 * The four times have no defaults, so each must be given.
 */
data class MyContent(
    @JsonProperty("content") val content: Content? = null,
    @JsonProperty("startTime") val startTime: ZonedDateTime,
    @JsonProperty("endTime") val endTime: ZonedDateTime,
    @JsonProperty("serStartTime") val serStartTime: ZonedDateTime,
    @JsonProperty("serEndTime") val serEndTime: ZonedDateTime,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
)
