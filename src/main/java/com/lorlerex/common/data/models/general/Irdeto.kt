/*
 * Carries two required URL strings, regUrl and emmUrl, bound to their JSON keys.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class Irdeto (
    @JsonProperty("regUrl") val regUrl: String,
    @JsonProperty("emmUrl") val emmUrl: String,

)
