/*
 * Playbill query parameters that Jackson maps to JSON, with start and end times held as threetenbp
 * ZonedDateTime values. Only type is required; count defaults to 100 and offset to 0.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

data class QueryPlaybill(
    @JsonProperty("type")
    val type: Int,
    @JsonProperty("startTime")
    val startTime: ZonedDateTime? = null,
    @JsonProperty("endTime")
    val endTime: ZonedDateTime? = null,
    @JsonProperty("mustIncluded")
    val mustIncluded: Int? = null,
    @JsonProperty("count")
    val count: Int = 100,
    @JsonProperty("offset")
    val offset: Int = 0,
    @get:JsonProperty("isFillProgram")
    val isFillProgram: Boolean? = null,
    @JsonProperty("playbillFilter")
    val playbillFilter: PlaybillFilter? = null,
    @JsonProperty("playbillExcluder")
    val playbillExcluder: PlaybillExcluder? = null,
    @param:JsonProperty("sortType")
    val sortType: String? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null,
)
