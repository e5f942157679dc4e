/*
 * Holds a batch reply of strategy data and extension fields, which Jackson fills from the JSON
 * keys named on each constructor parameter.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.StrategyData
import com.fasterxml.jackson.annotation.JsonProperty

data class BatchGetResStrategyDataResponse(
    @JsonProperty("resourceDatas") val resourceDatas: List<StrategyData>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
