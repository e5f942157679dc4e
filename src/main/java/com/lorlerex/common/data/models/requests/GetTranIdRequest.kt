/*
 * Represents a tran-ID request whose only field is the optional extensionFields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A no-argument call builds a valid instance, since its only field defaults to null.
 */
data class GetTranIdRequest(
	@JsonProperty("extensionFields")
	val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
