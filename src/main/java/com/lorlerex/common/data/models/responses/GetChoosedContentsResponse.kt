/*
 * Jackson-mapped response listing chosen price objects plus extension fields. Both lists are
 * nullable, and the class inherits BaseResponse.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.ChoosedPriceObject
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class GetChoosedContentsResponse(
    @JsonProperty("choosedPriceObjects") val choosedPriceObjects: List<ChoosedPriceObject>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
