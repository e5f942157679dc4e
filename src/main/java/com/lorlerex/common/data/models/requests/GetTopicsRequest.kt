/*
 * Carries a topics request's parameters as a Jackson-mapped data class extending BaseRequest.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * desktopType must be supplied; version and extensionFields default to null.
 */
data class GetTopicsRequest(
	@JsonProperty("version")
	val version: String? = null,

	@JsonProperty("desktopType")
	val desktopType: String,

	@JsonProperty("extensionFields")
	val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
