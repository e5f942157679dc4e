/*
 * Jackson-mapped content configuration response with produce zones, genres and extension fields,
 * each a nullable list. Each JSON key is bound through the @JsonProperty name on its constructor
 * parameter.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.Genre
import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.ProduceZone
import com.fasterxml.jackson.annotation.JsonProperty

data class GetContentConfigResponse(
    @JsonProperty("produceZones") val produceZones: List<ProduceZone>?,
    @JsonProperty("genres") val genres: List<Genre>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
