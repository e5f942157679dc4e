/*
 * Jackson-mapped chosen priced object, holding an ID, a numeric type, a content type string, a
 * name and the zoned start and end times from threetenbp.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

data class ChoosedPriceObject(
    @JsonProperty(value = "ID") val ID: String,
    @JsonProperty(value = "type") val type: Int,
    @JsonProperty(value = "contentType") val contentType: String,
    @JsonProperty(value = "objectName") val objectName: String,
    @JsonProperty(value = "startTime") val startTime: ZonedDateTime,
    @JsonProperty(value = "endTime") val endTime: ZonedDateTime,
)
