/*
 * Three weights; ordinals run REGULAR 0, MEDIUM 1, BOLD 2.
 */
package com.lorlerex.common.data.models

enum class FontWeight {
    REGULAR,
    MEDIUM,
    BOLD
}
