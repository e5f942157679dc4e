/*
 * Holds the latest successful login item and a list of current valid ones; both default to null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class UserLoginHistoryInfo(

    @JsonProperty("latestSuccessItem")
    val latestSuccessItem: UserLoginHistoryItem? = null,

    @JsonProperty("curValidLoginItem")
    val curValidLoginItem: List<UserLoginHistoryItem>? = null
)
