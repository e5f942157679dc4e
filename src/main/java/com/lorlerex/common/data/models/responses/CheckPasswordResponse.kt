/*
 * Jackson builds this password-check reply by passing each JSON key to the constructor parameter
 * that carries the same name.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null.
 */
data class CheckPasswordResponse(
    @param:JsonProperty("token") val token: String?,
    @param:JsonProperty("remainLockedNum") val remainLockedNum: Int?,
    @param:JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
