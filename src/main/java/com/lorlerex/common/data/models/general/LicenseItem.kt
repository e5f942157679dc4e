/*
 * Holds a single required licenseType string, mapped from the JSON key of that name.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class LicenseItem(
    @JsonProperty("licenseType")
    val licenseType: String
)
