/*
 * Non-null option holding a display title, a value and whether it is the default.
 */
package com.lorlerex.common.data.models

data class FilterOption(
    val displayTitle: String,
    val value: String,
    val isDefaultValue: Boolean
)
