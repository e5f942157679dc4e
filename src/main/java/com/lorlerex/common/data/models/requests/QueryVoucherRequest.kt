/*
 * Holds a required promo code ID and optional extension fields for a voucher query, bound by
 * Jackson to their JSON keys.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryVoucherRequest(
    @JsonProperty(value = "promoCodeId")
    val promoCodeId: String,
    @JsonProperty(value = "extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
