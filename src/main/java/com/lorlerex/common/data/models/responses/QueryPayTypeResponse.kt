/*
 * Jackson-mapped reply listing PaymentType entries plus NamedParameter extension fields, built on
 * BaseResponse.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.PaymentType
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both lists are nullable, so callers must handle a reply where either key is absent.
 */
data class QueryPayTypeResponse(
    @JsonProperty("paymentTypes") val paymentTypes: List<PaymentType>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
