/*
 * Response body that pairs a nullable list of license items with optional named extension
 * parameters. Callers read the outcome from the inherited result.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.LicenseItem
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class AuthenticateSDKLicenseResponse (
    @JsonProperty("licenseItem")
    val licenseItem: List<LicenseItem>?,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?,
) : BaseResponse()
