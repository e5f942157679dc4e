/*
 * Holds optional DRM settings (license URL, custom data, UUID, HTTP headers), all null by default;
 * toString prints every field.
 */
package com.lorlerex.common.data.models.ui

import java.util.UUID

data class DrmInfoUI(
    val licenseURL: String? = null,
    val customData: String? = null,
    val uuid: UUID? = null,
    val httpHeaders: Map<String, String>? = null
) {
    override fun toString(): String {
        return "DrmInfoUI(licenseURL=$licenseURL, customData=$customData, uuid=$uuid, httpHeaders=$httpHeaders)"
    }
}
