/*
 * One login record with a required subscriberSN; logindate is a nullable ThreeTenBP ZonedDateTime
 * with no default, unlike profileSN and clientIP.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

data class UserLoginHistoryItem(

    @JsonProperty("subscriberSN")
    val subscriberSN: Long,

    @JsonProperty("profileSN")
    val profileSN: Long? = null,

    @JsonProperty("logindate")
    val logindate: ZonedDateTime?,

    @JsonProperty("clientIP")
    val clientIP: String? = null
)
