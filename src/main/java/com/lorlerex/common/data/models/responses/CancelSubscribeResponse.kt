/*
 * Holds a subscription-cancel reply. originInfo and extensionFields are both nullable lists of
 * NamedParameter, which Jackson binds from keys of the same name.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class CancelSubscribeResponse(
    @JsonProperty("originInfo") val originInfo: List<NamedParameter>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
