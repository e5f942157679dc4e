/*
 * Carries a subject-tree request's parameters, bound to JSON keys by @JsonProperty, including the
 * upper-case VODID key.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only VODID is required; orderType is a nullable Int, so leaving it out differs from passing
 * zero.
 */
data class GetSubjectTreeRequest(
	@JsonProperty("VODID")
	val VODID: String,

	@JsonProperty("parentSubjectId")
	val parentSubjectId: String? = null,

	@JsonProperty("orderType")
	val orderType: Int? = null,

	@JsonProperty("extensionFields")
	val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
