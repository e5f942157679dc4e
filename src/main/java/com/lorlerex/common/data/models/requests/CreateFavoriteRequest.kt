/*
 * Sends a list of favorites, an optional integer autoCover and optional named extension parameters
 * as a request body mapped by Jackson annotations.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.Favorite
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both autoCover and extensionFields default to null, so a call passing only favorites leaves them
 * unset.
 */
data class CreateFavoriteRequest(
    @JsonProperty("favorites") val favorites: List<Favorite>,
    @JsonProperty("autoCover") val autoCover: Int? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
