/*
 * Jackson builds this reply through its constructor, and its only field holds optional extension
 * parameters.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class CheckRegMsgResponse(
    @param:JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
