/*
 * Jackson-mapped content item: contentType names the kind of item, VOD, channel, subject and
 * playbill are all nullable, and the helpers test the type string.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/*
    contentType:内容类型
    CHANNEL 频道
    PROGRAM 节目
    VOD 点播
 */
data class Content(
    @JsonProperty("contentType") val contentType: String,
    @JsonProperty("VOD") val VOD: VOD? = null,
    @JsonProperty("channel") val channel: Channel? = null,
    @JsonProperty("subject") val subject: Subject? = null,
    @JsonProperty("playbill") val playbill: Playbill? = null,
    @JsonProperty("tendency") val tendency: Int? = null

) {
    /**
     * The match is exact and case-sensitive, so "channel" returns false.
     */
    fun isChannel() = contentType == "CHANNEL"

    fun isProgram() = contentType == "PROGRAM"

    fun isVod() = contentType == "VOD"
}
