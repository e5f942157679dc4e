/*
 * Holds an optional ratingID for bookmark filtering, null unless given.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class BookmarkFilter(@JsonProperty("ratingID") val ratingID: Int? = null)
