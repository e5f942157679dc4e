/*
 * Request body that wraps a single FavoCatalog for JSON exchange.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.FavoCatalog
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The catalog is required, and extensionFields defaults to null when it is not given.
 */
data class AddFavoCatalogRequest(
    @param:JsonProperty("catalog")
    val catalog: FavoCatalog,
    @param:JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
): BaseRequest()
