/*
 * Groups three optional nested sections from JSON, and each stays null when its key is missing.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class CAInfo(
    @JsonProperty("verimatrix")
    val verimatrix: Verimatrix? = null,

    @JsonProperty("playReady")
    val playReady: Playready? = null,

    @JsonProperty("nagra")
    val nagra: Nagra? = null
)
