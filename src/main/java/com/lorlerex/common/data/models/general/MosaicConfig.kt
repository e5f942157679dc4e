/*
 * Positions one channel in a mosaic by top, left, height and width, with its channel number,
 * channel ID and audio PID.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class MosaicConfig(
    @JsonProperty("top")
    val top:Int,
    @JsonProperty("left")
    val left:Int,
    @JsonProperty("height")
    val height:Int,
    @JsonProperty("width")
    val width:Int,
    @JsonProperty("audioPID")
    val audioPID:String,
    @JsonProperty("channelNO")
    val channelNO:Int,
    @JsonProperty("channelID")
    val channelID:String)
