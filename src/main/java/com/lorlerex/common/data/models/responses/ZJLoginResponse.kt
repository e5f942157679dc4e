/*
 * Holds the login reply as a Kotlin data class deserialized by Jackson; each property is bound to
 * its JSON key by @JsonProperty, and templateTimeStamp is typed as a ThreeTen ZonedDateTime.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Profile
import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

/**
 * The suppression silences the property-naming inspection that names such as RRSAddr would trip,
 * while the explicit JsonProperty keys pin the exact JSON spelling. isFirstLogin is the only
 * non-null field, so callers can read it without a null check; every other value must be checked
 * before use.
 */
@Suppress("PropertyName")
data class ZJLoginResponse(
    @JsonProperty("userToken")
    val userToken: String?,
    @JsonProperty("deviceID")
    val deviceID: String?,
    @JsonProperty("deviceName")
    val deviceName: String?,
    @JsonProperty("subscriberID")
    val subscriberID: String?,
    @JsonProperty("profileID")
    val profileID: String?,
    @JsonProperty("profileSN")
    val profileSN: Long?,
    @JsonProperty("profiles")
    val profiles: List<Profile>?,
    @JsonProperty("isFirstLogin")
    val isFirstLogin: Boolean,
    @JsonProperty("loginOccasion")
    val loginOccasion: String?,
    @JsonProperty("timeZone")
    val timeZone: String?,
    @JsonProperty("areaCode")
    val areaCode: String?,
    @JsonProperty("templateName")
    val templateName: String?,
    @JsonProperty("templateTimeStamp")
    val templateTimeStamp: ZonedDateTime?,
    @JsonProperty("userGroup")
    val userGroup: String?,
    @JsonProperty("subnetID")
    val subnetID: String?,
    @JsonProperty("bossID")
    val bossID: String?,
    @JsonProperty("transportProtocol")
    val transportProtocol: Int?,
    @JsonProperty("loginIP")
    val loginIP: List<String>?,
    @JsonProperty("RRSAddr")
    val RRSAddr: String?,
    @JsonProperty("csrfToken")
    val csrfToken: String?,
    @JsonProperty("opt")
    val opt: Int?,
    @JsonProperty("jSessionID")
    val jSessionID: String?,
    @JsonProperty("sqmSessionId")
    val sqmSessionId: String?,
    @JsonProperty("sqmToken")
    val sqmToken: String?,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?
) : BaseResponse()
