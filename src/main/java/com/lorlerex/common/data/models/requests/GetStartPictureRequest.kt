/*
 * Carries a start-picture request's parameters, each property bound by @JsonProperty to its JSON
 * key.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * action and deviceModel are required; picType and extensionFields default to null.
 */
data class GetStartPictureRequest(

	@JsonProperty("action")
	val action: String,

	@JsonProperty("picType")
	val picType: String? = null,

	@JsonProperty("deviceModel")
	val deviceModel: String,

	@JsonProperty("extensionFields")
	val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
