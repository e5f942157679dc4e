package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.Configuration
import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Parameters
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Service information returned on login.
 *
 * @property vspURL The address of a VSP server.
 * @property vspHttpsURL The HTTPS address of a VSP server.
 * @property rootCerAddr The address of the root certificate.
 * @property upgradeDomain (Optional) The address of the upgrade service.
 * @property upgradeDomainBackup (Optional) The backup address of the upgrade service.
 * @property mgmtDomain (Optional) The address of the management server.
 * @property mgmtDomainBackup (Optional) The backup address of the management server.
 * @property NTPDomain (Optional) The address of the NTP server.
 * @property NTPDomainBackup (Optional) The backup address of the NTP server.
 * @property subnetID (Optional) Subnet ID.
 * @property parameters (Optional) Key/Value pairs.
 * @property terminalParm (Optional) Terminal configuration fields.
 * @property extensionFields (Optional) Extended fields
 * */
data class LoginResponse(
    @JsonProperty("vspURL") val vspURL: String,
    @JsonProperty("vspHttpsURL") val vspHttpsURL: String? = null,
    @JsonProperty("rootCerAddr") val rootCerAddr: String? = null,
    @JsonProperty("upgradeDomain") val upgradeDomain: String? = null,
    @JsonProperty("upgradeDomainBackup") val upgradeDomainBackup: String? = null,
    @JsonProperty("mgmtDomain") val mgmtDomain: String? = null,
    @JsonProperty("mgmtDomainBackup") val mgmtDomainBackup: String? = null,
    @JsonProperty("NTPDomain") val NTPDomain: String? = null,
    @JsonProperty("NTPDomainBackup") val NTPDomainBackup: String? = null,
    @JsonProperty("subnetID") val subnetID: String? = null,
    @JsonProperty("parameters") val parameters: Parameters? = null,
    @JsonProperty("terminalParm") val terminalParm: Configuration? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseResponse()
