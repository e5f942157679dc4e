/*
 * Jackson-mapped response holding a QR code, its validity time and extension fields, all nullable
 * and needing null checks.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class GetBindCodeResponse(
    @JsonProperty("QRCode") val QRCode: String?,
    /** 激活码有效时间。Optional */
    @JsonProperty("validTime") val validTime: String?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
