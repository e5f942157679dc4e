/*
 * Holds a list of favourite catalogs together with a total count and extension fields, all
 * nullable.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.FavoCatalog
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * total is read separately from catalogs, so nothing here makes it equal catalogs.size.
 */
data class QueryFavoCatalogResponse(
    @param:JsonProperty("total") val total: Int?,
    @param:JsonProperty("catalogs") val catalogs: List<FavoCatalog>?,
    @param:JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?,
) : BaseResponse()
