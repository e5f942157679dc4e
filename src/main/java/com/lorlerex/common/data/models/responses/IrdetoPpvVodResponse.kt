package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Irdeto PPV VOD related service data.
 *
 * @property productID Product ID.
 * @property emm EMM message data.
 * @property extensionFields Extended fields
 * */
data class IrdetoPpvVodResponse(
    @JsonProperty("productID") val productID: String?,
    @JsonProperty("emm") val emm: String?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
