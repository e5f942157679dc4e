/*
 * Holds the subscriber-creation payload as a data class extending BaseRequest, with @JsonProperty
 * fixing each JSON key so that renaming a Kotlin property leaves the wire format unchanged.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.SubscriberQuestion
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only loginName and verifyCode have no default and are non-null, so every caller must pass both;
 * all the others default to null.
 */
data class CreateSubscriberRequest(
    @JsonProperty("loginName") val loginName: String,
    @JsonProperty("password") val password: String? = null,
    @JsonProperty("regType") val regType: Int? = null,
    @JsonProperty("eulaId") val eulaId: String? = null,
    @JsonProperty("accessToken") val accessToken: String? = null,
    @JsonProperty("subnetId") val subnetId: String? = null,
    @JsonProperty("bossId") val bossId: String? = null,
    @JsonProperty("opt") val opt: Int? = null,
    @JsonProperty("verifyCode") val verifyCode: String,
    @JsonProperty("mobilePhone") val mobilePhone: String? = null,
    @JsonProperty("email") val email: String? = null,
    @JsonProperty("securityQuestion") val securityQuestion: SubscriberQuestion? = null
) : BaseRequest()
