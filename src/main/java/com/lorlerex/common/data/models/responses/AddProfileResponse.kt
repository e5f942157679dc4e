/*
 * Response body that holds a nullable profileID and optional extension parameters next to the
 * inherited result status.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class AddProfileResponse(
    @JsonProperty("profileID")
    val profileID: String?,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?,
) : BaseResponse()
