/*
 * Jackson builds this lock-creation reply by binding each JSON key to the matching constructor
 * parameter.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The version and preVersion fields stay plain strings, and no check ties them together here.
 */
data class CreateLockResponse(
    @param:JsonProperty("version") val version: String?,
    @param:JsonProperty("preVersion") val preVersion: String?,
    @param:JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
