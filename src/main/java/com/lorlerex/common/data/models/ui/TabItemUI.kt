/*
 * Tab entry pairing an integer id with a name string.
 */
package com.lorlerex.common.data.models.ui

data class TabItemUI(
    val id: Int,
    val name: String
)
