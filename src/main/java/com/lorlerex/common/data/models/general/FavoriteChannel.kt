/*
 * Jackson-mapped channel reference holding only its JSON "ID".
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class FavoriteChannel constructor(
    @JsonProperty("ID")         val ID : String
)
