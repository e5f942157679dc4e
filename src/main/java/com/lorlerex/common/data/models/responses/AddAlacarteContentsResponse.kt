/*
 * Response body that carries only the inherited result and an optional list of named extension
 * parameters.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class AddAlacarteContentsResponse (
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?,
) : BaseResponse()
