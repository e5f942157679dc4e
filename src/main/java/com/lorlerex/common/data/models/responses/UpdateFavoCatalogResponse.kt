/*
 * Reply for UpdateFavoCatalog, adding only an optional list of extension parameters to
 * BaseResponse.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class UpdateFavoCatalogResponse(
    @JsonProperty("extensionFields")
    val extensionFields: MutableList<NamedParameter>?
) : BaseResponse()
