/*
 * Describes one mosaic channel parsed by Jackson. It has a background channel, given by ID,
 * physical ID and number, and a required list of MosaicConfig entries for its pip channels. The
 * description, background size, both version numbers and the extension fields may be absent and
 * default to null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class MosaicChannel(
    @JsonProperty("id")
    val id:String,
    @JsonProperty("name")
    val name:String,
    @JsonProperty("description")
    val description:String?=null,
    @JsonProperty("mosaicChannelIndex")
    val mosaicChannelIndex:Int,
    @JsonProperty("bgChannelID")
    val bgChannelID:String,
    @JsonProperty("bgPhysicalChannelID")
    val bgPhysicalChannelID:String,
    @JsonProperty("bgChannelNo")
    val bgChannelNo:Int,
    @JsonProperty("bgHeight")
    val bgHeight:Int?=null,
    @JsonProperty("bgWidth")
    val bgWidth:Int?=null,
    @JsonProperty("pipChannelsVer")
    val pipChannelsVer:Int?=null,
    @JsonProperty("layoutVer")
    val layoutVer:Int?=null,
    @JsonProperty("pipChannels")
    val pipChannels:List<MosaicConfig>,
    @JsonProperty("extensionFields")
    val extensionFields:List<NamedParameter>?=null)
