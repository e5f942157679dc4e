/*
 * Reply to setting the global filter condition; it adds only nullable extension fields to
 * BaseResponse.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class SetGlobalFilterCondResponse(
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?
): BaseResponse()
