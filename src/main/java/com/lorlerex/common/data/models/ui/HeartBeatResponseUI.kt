package com.lorlerex.common.data.models.ui

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.PersonalDataVersion
import org.threeten.bp.ZonedDateTime

/**
 * The online heartbeat's answer as the app uses it (see OnlineHeartbeatResponse.toHeartbeatResponseUI).
 */
data class HeartBeatResponseUI(
    val userValid: String?,
    val nextCallInterval: String?,
    val personalDataVersions: PersonalDataVersion?,
    val areaCode: String?,
    val needSignPrivacyStatement: Boolean?,
    val userGroup: String?,
    val subscriberID: String?,
    val opt: String?,
    val validInfo4Stream: String?,
    val validKey4Stream: String?,
    val templateTimeStamp: ZonedDateTime?,
    val isSupportedUserLogCollect: Boolean?,
    val userFilter: String?,
    val userToken: String?,
    val extensionFields: List<NamedParameter>?
)
