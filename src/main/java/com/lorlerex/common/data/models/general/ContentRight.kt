package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class ContentRight(
    @JsonProperty("enable") val enable: Boolean,
    @JsonProperty("isContentValid") val isContentValid: Boolean? = null,
    @JsonProperty("isSubscribed") val isSubscribed : Boolean,
    @JsonProperty("isValid") val isValid : Boolean? = null,
    @JsonProperty("length") val length : Int? = null,
    @JsonProperty("bizMediaId") val bizMediaId : String? = null,
    @JsonProperty("isSupportFF") val isSupportFF : Boolean? = null,
    @JsonProperty("isSupportFB") val isSupportFB : Boolean? = null,
    @JsonProperty("timelengthOfFFFB") val timelengthOfFFFB : Int? = null,
    @JsonProperty("isSupportFFFBbyBookmark") val isSupportFFFBbyBookmark : Boolean? = null,
    @JsonProperty("timelengthAfterPlay") val timelengthAfterPlay : Int? = null
) {
    /**
     * Determine if the content is usable by the user.
     *
     * @param ignoreSubscribe ignore the subscription status of the content.
     * @return true if the content is usable.
     */
    fun isUsable(ignoreSubscribe: Boolean): Boolean
    {
        // A missing flag counts as false, so a null makes the content unusable.
        val contentIsValid = isContentValid ?: false
        val valid = isValid ?: false

        // The else branch covers isSubscribed && valid, so ignoreSubscribe also skips isValid;
        // e.g. isValid=null passes only when ignoreSubscribe is true.
        return enable && contentIsValid && if(ignoreSubscribe) true else isSubscribed && valid
    }
}
