/*
 * Carries the decoded reply to a playbill version query, with Jackson filling each field from the
 * JSON key its @JsonProperty names.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.PlaybillVersion
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields are nullable, so callers must check each before use.
 */
data class QueryPlaybillVersionResponse(
    @JsonProperty("playbillVersion") val playbillVersion: List<PlaybillVersion>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?,
) : BaseResponse()
