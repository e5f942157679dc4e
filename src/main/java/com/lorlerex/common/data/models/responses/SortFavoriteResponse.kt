/*
 * Only a nullable extensionFields list is mapped here, and every other member comes from
 * BaseResponse.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class SortFavoriteResponse(
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse() {
}
