/*
 * Request body that carries a Profile, plus optional verifyType, correlator and extension fields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Profile
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only profile is required; verifyType, correlator and extensionFields default to null and keep
 * their JSON names through JsonProperty annotations on the constructor parameters.
 */
data class AddProfileRequest(
    @param:JsonProperty("profile")
    val profile: Profile,
    @param:JsonProperty("verifyType")
    val verifyType: Int? = null,
    @param:JsonProperty("correlator")
    val correlator: String? = null,
    @param:JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
): BaseRequest()
