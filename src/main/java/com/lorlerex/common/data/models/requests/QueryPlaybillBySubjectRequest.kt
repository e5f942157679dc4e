/*
 * Request body with a subject ID, a required Int type, optional ZonedDateTime start and end times,
 * and extension fields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

/**
 * Only type has to be passed; QueryPlaybillBySubjectRequest(type = 1) sends count 20 and offset 0.
 */
data class QueryPlaybillBySubjectRequest(
    @JsonProperty("subjectID") val subjectID: String? = null,
    @JsonProperty("type") val type: Int,
    @JsonProperty("startTime") val startTime: ZonedDateTime? = null,
    @JsonProperty("endTime") val endTime: ZonedDateTime? = null,
    @JsonProperty("count") val count: Int = 20,
    @JsonProperty("offset") val offset: Int = 0,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) :
    BaseRequest()
