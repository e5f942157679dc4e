/*
 * Request body carrying a list of Favorite items for a sort call, plus optional NamedParameter
 * extension fields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.Favorite
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson writes favorites as a JSON array in list order.
 */
data class SortFavoriteRequest(
    @param:JsonProperty("favorites")
    val favorites: List<Favorite>,
    @param:JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null,
): BaseRequest()
