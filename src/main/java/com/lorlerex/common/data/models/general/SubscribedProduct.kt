/*
 * Binds a product entry to lowercase JSON keys; unlike the neighbouring models, both properties
 * are mutable var fields.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class SubscribedProduct(
    @JsonProperty("productid")
    var productid: String,      //（必填）产品ID

    @JsonProperty("continuetype")
    var continuetype: Int? = null    //（可选）续订标识

)
