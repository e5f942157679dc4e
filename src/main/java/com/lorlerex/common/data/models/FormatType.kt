/*
 * Enumerates the two streaming formats this code distinguishes, DASH and HLS.
 */
package com.lorlerex.common.data.models

enum class FormatType {
    DASH,
    HLS,
}
