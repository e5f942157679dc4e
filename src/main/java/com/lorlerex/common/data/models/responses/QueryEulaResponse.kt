/*
 * Holds the latest and the signed EulaInfo from a reply, plus extension fields. Each field is
 * nullable, so either EULA may be absent.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.EulaInfo
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryEulaResponse(
    @param:JsonProperty("latestEULA") val latestEULA: EulaInfo?,
    @param:JsonProperty("signedEULA") val signedEULA: EulaInfo?,
    @param:JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?,
) : BaseResponse()
