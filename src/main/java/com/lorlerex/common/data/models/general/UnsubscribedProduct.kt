/*
 * Jackson-mapped product entry: productid is required and continuetype defaults to null; both are
 * mutable vars.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class UnsubscribedProduct(

    @JsonProperty("productid")
    var productid: String,

    @JsonProperty("continuetype")
    var continuetype: Int? = null
)
