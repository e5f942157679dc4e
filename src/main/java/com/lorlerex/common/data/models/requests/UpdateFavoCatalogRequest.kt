package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.FavoCatalog
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This class handles request to update favo catalog.
 * @property catalog The favo catalog.
 * @property extensionFields A list of extension fields.
 */
data class UpdateFavoCatalogRequest(
    @JsonProperty("catalog") val catalog: FavoCatalog,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
