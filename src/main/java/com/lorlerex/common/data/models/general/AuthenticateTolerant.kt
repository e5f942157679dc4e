/*
 * Holds area, template, user group, subnet and bossID strings plus optional extension fields as a
 * plain Jackson-mapped value.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each field defaults to null, so missing JSON keys can still map.
 */
data class AuthenticateTolerant(
    @JsonProperty("areaCode")
    val areaCode: String? = null, //区域代码

    @JsonProperty("templateName")
    val templateName: String? = null,

    @JsonProperty("userGroup")
    val userGroup: String? = null, //用户组

    @JsonProperty("subnetID")
    val subnetID: String? = null, //子网代码

    @JsonProperty("bossID")
    val bossID: String? = null,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null //扩展字段 可选
)
