/*
 * Maps the PVR play reply from JSON into authorization result, play URL, bookmark and extension
 * fields. All four are nullable, so a reply that leaves out a key yields null for that field.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.AuthorizeResult
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class PlayPVRResponse(
    @JsonProperty(value = "authorizeResult")
    val authorizeResult: AuthorizeResult?,

    @JsonProperty("playURL")
    val playURL: String?,

    @JsonProperty("bookmark")
    val bookmark: Int?,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?

) : BaseResponse()
