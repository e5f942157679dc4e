/*
 * Holds decoded favourite contents together with their total, a version string and extension
 * fields, all nullable.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.FavoriteContent
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Nothing here ties total to favorites.size, and version is kept as an unparsed string.
 */
data class QueryFavoriteResponse(
    @param:JsonProperty("total") val total: Int?,
    @param:JsonProperty("version") val version: String?,
    @param:JsonProperty("favorites") val favorites: List<FavoriteContent>?,
    @param:JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?,
) : BaseResponse()
