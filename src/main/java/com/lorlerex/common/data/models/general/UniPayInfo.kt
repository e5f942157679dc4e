/*
 * Jackson-mapped payment record: roleID and payState have no defaults, while billID, name and the
 * effTime/expTime strings default to null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class UniPayInfo(

    @JsonProperty("roleID")
    val roleID: String,

    @JsonProperty("billID")
    val billID: String? = null,

    @JsonProperty("name")
    val name: String? = null,

    @JsonProperty("effTime")
    val effTime: String? = null,

    @JsonProperty("expTime")
    val expTime: String? = null,

    @JsonProperty("payState")
    val payState: String
)
