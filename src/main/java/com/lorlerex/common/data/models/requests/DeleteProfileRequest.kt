/*
 * Request body that Jackson maps to JSON, listing the profile IDs to delete plus optional
 * extension fields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class DeleteProfileRequest(
    @JsonProperty("profileIDs") val profileIDs: List<String>,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
