/*
 * Holds the result of an authentication call as one immutable value that Jackson fills from a JSON
 * body, one constructor parameter per key. Nearly every property is nullable, so a body that
 * leaves out a key still maps, with that property left null. Callers that need only the identity
 * and session details call toAuthResponse, which narrows this wide record to six fields and drops
 * the rest, such as the lock counters, stream keys and endpoint lists.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.AuthResponse
import com.lorlerex.common.data.models.Device
import com.lorlerex.common.data.models.general.CAInfo
import com.lorlerex.common.data.models.general.NagraDeviceToken
import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.PageTracker
import com.lorlerex.common.data.models.general.Profile
import com.lorlerex.common.data.models.general.UserLoginHistoryInfo
import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

data class AuthenticateResponse(
        @JsonProperty("userToken") val userToken: String?,
        @JsonProperty("deviceID") val deviceID: String?,
        @JsonProperty("deviceName") val deviceName: String?,
        @JsonProperty("devices") val devices: List<Device>?,
        @JsonProperty("CA") val CA: CAInfo?,
        @JsonProperty("subscriberID") val subscriberID: String?,
        @JsonProperty("profileID") val profileID: String?,
        @JsonProperty("profileSN") val profileSN: Long?,
        @JsonProperty("profiles") val profiles: MutableList<Profile>?,
        @JsonProperty("isFirstLogin") val isFirstLogin: Boolean,
        @JsonProperty("loginOccasion") val loginOccasion: String?,
        @JsonProperty("timeZone") val timeZone: String?,
        @JsonProperty("DSTTime") val DSTTime: String?,
        @JsonProperty("areaCode") val areaCode: String?,
        @JsonProperty("templateName") val templateName: String?,
        @JsonProperty("templateTimeStamp") val templateTimeStamp: ZonedDateTime?,
        @JsonProperty("userGroup") val userGroup: String?,
        @JsonProperty("subnetID") val subnetID: String?,
        @JsonProperty("bossID") val bossID: String?,
        @JsonProperty("bandWidth") val bandWidth: Int?,
        @JsonProperty("transportProtocol") val transportProtocol: Int?,
        @JsonProperty("provisioningType") val provisioningType: List<String>?,
        @JsonProperty("loginIP") val loginIP: List<String>?,
        @JsonProperty("location") val location: String?,
        @JsonProperty("RRSAddr") val RRSAddr: String?,
        @JsonProperty("pageTrackers") val pageTrackers: List<PageTracker>?,
        @JsonProperty("pictureURL") val pictureURL: List<String>?,
        @JsonProperty("antiTamperURI") val antiTamperURI: List<NamedParameter>?,
        @JsonProperty("csrfToken") val csrfToken: String?,
        @JsonProperty("isTriplePlay") val isTriplePlay: Boolean?,
        @JsonProperty("lockedNum") val lockedNum: Int?,
        @JsonProperty("waitUnlockTime") val waitUnlockTime: Long?,
        @JsonProperty("remainLockedNum") val remainLockedNum: Int?,
        @JsonProperty("pwdResetTime") val pwdResetTime: ZonedDateTime?,
        @JsonProperty("STBRCUSubscribed") val STBRCUSubscribed: Int?,
        @JsonProperty("opt") val opt: Int?,
        @JsonProperty("hasCollectUserPreference") val hasCollectUserPreference: Boolean?,
        @JsonProperty("userLoginHistoryInfo") val userLoginHistoryInfo: UserLoginHistoryInfo?,
        @JsonProperty("VUID") val VUID: String?,
        @JsonProperty("network") val network: String?,
        @JsonProperty("jSessionID") val jSessionID: String?,
        @JsonProperty("authToken") val authToken: String?,
        @JsonProperty("userFilter") val userFilter: String?,
        @JsonProperty("sqmSessionId") val sqmSessionId: String?,
        @JsonProperty("sqmToken") val sqmToken: String?,
        @JsonProperty("edsHttpURLs") val edsHttpURLs: List<String>?,
        @JsonProperty("edsHttpsURLs") val edsHttpsURLs: List<String>?,
        @JsonProperty("cSessionId") val cSessionId: String?,
        @JsonProperty("validInfo4Stream") val validInfo4Stream: String?,
        @JsonProperty("validKey4Stream") val validKey4Stream: String?,
        @JsonProperty("cardPin") val cardPin: String?,
        @JsonProperty("channelNamespace") val channelNamespace: String?,
        @JsonProperty("nagraDeviceToken") val nagraDeviceToken: NagraDeviceToken?,
        @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
): BaseResponse() {
    // Arguments go by position, so this list must follow the order of AuthResponse's constructor
    // parameters: subscriberID, deviceID, deviceName, profiles, sqmSessionId, sqmToken. Five of
    // them have the type String? here, so a swapped pair among those would not be flagged by their
    // types. Null values are passed on as they are, with no check or default applied here.
    fun toAuthResponse(): AuthResponse =
            AuthResponse(subscriberID, deviceID, deviceName, profiles, sqmSessionId, sqmToken)
}
