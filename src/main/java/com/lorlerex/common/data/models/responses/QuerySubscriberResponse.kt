/*
 * Carries a single Subscriber object rather than a list, together with extension fields, as parsed
 * from a subscriber query's JSON body.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Subscriber
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both properties are nullable, so subscriber must be checked for null before any of its fields
 * are read.
 */
data class QuerySubscriberResponse(
    @JsonProperty("subscriber") val subscriber: Subscriber?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
