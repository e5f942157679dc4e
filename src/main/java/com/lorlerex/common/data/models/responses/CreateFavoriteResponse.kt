/*
 * Jackson builds this favorite-creation reply through its constructor, and any key absent from the
 * JSON becomes null.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.Favorite
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data-class equality and hashing use only these four constructor properties and ignore any state
 * inherited from BaseResponse.
 */
data class CreateFavoriteResponse(
    @param:JsonProperty("version") val version: String?,
    @param:JsonProperty("preVersion") val preVersion: String?,
    @param:JsonProperty("autoCoverFavorites") val autoCoverFavorites: List<Favorite>?,
    @param:JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
