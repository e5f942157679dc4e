/*
 * Describes a related subscriber account as a data class whose properties Jackson binds to the
 * JSON keys given in each annotation.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * subscriberId is the one required, non-nullable property. subscriberSn, accountProperty and both
 * parameter lists default to null.
 */
data class RelatedAccount(

    @JsonProperty("subscriberId")
    val subscriberId: String,

    @JsonProperty("subscriberSn")
    val subscriberSn: Long? = null,

    @JsonProperty("accountProperty")
    val accountProperty: String? = null,

    @JsonProperty("customFields")
    val customFields: List<NamedParameter>? = null,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null

)
