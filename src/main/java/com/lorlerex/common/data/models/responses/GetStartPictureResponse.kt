/*
 * Carries a response naming a picture and its url, plus extension fields; all three values are
 * nullable and read by Jackson.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class GetStartPictureResponse(
    @JsonProperty("picturename") val picturename: String?,
    @JsonProperty("url") val url: String?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
