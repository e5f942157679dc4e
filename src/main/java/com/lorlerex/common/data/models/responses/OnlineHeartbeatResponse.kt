/*
 * Carries the online heartbeat reply. Jackson fills each field from the JSON key named in its
 * @JsonProperty, and every field is nullable, so a missing value stays null rather than taking a
 * default. The class also extends BaseResponse, and toHeartbeatResponseUI hands the same values
 * unchanged to the UI layer.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.PersonalDataVersion
import com.lorlerex.common.data.models.ui.HeartBeatResponseUI
import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

/**
 * templateTimeStamp is an org.threeten.bp ZonedDateTime, so the Jackson mapper used here must be
 * able to deserialize that type.
 */
data class OnlineHeartbeatResponse(
    @JsonProperty("userValid") val userValid: String?,
    @JsonProperty("nextCallInterval") val nextCallInterval: String?,
    @JsonProperty("personalDataVersions") val personalDataVersions: PersonalDataVersion?,
    @JsonProperty("areaCode") val areaCode: String?,
    @JsonProperty("needSignPrivacyStatement") val needSignPrivacyStatement: Boolean?,
    @JsonProperty("userGroup") val userGroup: String?,
    @JsonProperty("subscriberID") val subscriberID: String?,
    @JsonProperty("opt") val opt: String?,
    @JsonProperty("validInfo4Stream") val validInfo4Stream: String?,
    @JsonProperty("validKey4Stream") val validKey4Stream: String?,
    @JsonProperty("templateTimeStamp") val templateTimeStamp: ZonedDateTime?,
    @JsonProperty("isSupportedUserLogCollect") val isSupportedUserLogCollect: Boolean?,
    @JsonProperty("userFilter") val userFilter: String?,
    @JsonProperty("userToken") val userToken: String?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse() {

    /**
     * Passes all fifteen fields by position in declaration order, so HeartBeatResponseUI's
     * parameters must keep the same order. Many of them are String?, so a mismatch would swap
     * values without a compile error.
     */
    fun toHeartbeatResponseUI() =
        HeartBeatResponseUI(
            userValid, nextCallInterval, personalDataVersions, areaCode,
            needSignPrivacyStatement, userGroup, subscriberID, opt, validInfo4Stream,
            validKey4Stream, templateTimeStamp, isSupportedUserLogCollect, userFilter,
            userToken, extensionFields
        )
}
