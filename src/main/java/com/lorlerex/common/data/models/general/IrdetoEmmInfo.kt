/*
 * Pairs a product id with an emm string; both are required, named JSON properties.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class IrdetoEmmInfo (
    @JsonProperty("productId")val productId: String,

    @JsonProperty("emm")      val emm: String

)
