/*
 * Pairs nullable channel and dynamic-property lists with optional version strings.
 */
package com.lorlerex.common.data.models

data class ChannelsAndProperties(val channels: List<ChannelItem>?, val properties: List<ChannelDynamicPropertiesItem>?, val channelsVersion: String? = null, val propertiesVersion: String? = null)
