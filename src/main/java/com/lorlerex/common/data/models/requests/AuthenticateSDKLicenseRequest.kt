package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.LicenseItem
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Create authentication
 *
 */
data class AuthenticateSDKLicenseRequest(
    @JsonProperty("licenseItem")
    val licenseItem: List<LicenseItem>,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
