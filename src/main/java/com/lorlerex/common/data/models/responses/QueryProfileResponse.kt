/*
 * Holds a decoded profile query reply, with Jackson filling each field from the JSON key its
 * @JsonProperty names.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Profile
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only subscriberID has a default, so Kotlin code building this directly must pass every other
 * field, even as null.
 */
data class QueryProfileResponse(
    @JsonProperty("profiles") val profiles: List<Profile>?,
    @JsonProperty("subscriberID") val subscriberID: String? = null,
    @JsonProperty("userToken") val userToken: String?,
    @JsonProperty("total") val total: Int?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
