/*
 * Holds two mutable string lists, channelList and colorList, both starting empty.
 */
package com.lorlerex.common.data.models.general

data class FingerPrintingItem(
    val channelList : MutableList<String> = mutableListOf(),
    val colorList : MutableList<String> = mutableListOf()
)
