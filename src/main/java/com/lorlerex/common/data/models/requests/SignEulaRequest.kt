/*
 * Request body naming the EULA to sign by its ID, with optional NamedParameter extension fields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Callers may leave out extensionFields, which then stays null.
 */
data class SignEulaRequest(
    @param:JsonProperty("eulaId")
    val eulaId: String,
    @param:JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
): BaseRequest()
