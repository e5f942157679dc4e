/*
 * Holds a voucher query reply as three nullable fields (promo code, voucher and extension fields),
 * each bound by Jackson to the JSON key named on it.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.PromoCode
import com.lorlerex.common.data.models.general.Voucher
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryVoucherResponse(
    @JsonProperty("promoCode") val promoCode: PromoCode?,
    @JsonProperty("voucher") val voucher: Voucher?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?,
) : BaseResponse()
