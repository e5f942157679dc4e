/*
 * Carries a related-content request's parameters, each property bound by @JsonProperty to its JSON
 * key.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only contentType must be given; the other fields default to null.
 */
data class GetRelatedContentRequest(
	@JsonProperty("contentID")
	val contentID: String? = null,

	@JsonProperty("contentType")
	val contentType: String,

	@JsonProperty("extensionFields")
	val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
