/*
 * Jackson fills version, preVersion and extensionFields from the matching JSON keys, extending
 * BaseResponse; each is nullable, so a missing key yields null.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class DeleteLockResponse(
    @JsonProperty("version") val version: String?,
    @JsonProperty("preVersion") val preVersion: String?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?,
) : BaseResponse()
