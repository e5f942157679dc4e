package com.lorlerex.common.ui.composables

/** Where a button's icon sits against its label: before it, above it or after it. */
enum class IconGravity {
    TextStart,
    TextTop,
    TextEnd
}
