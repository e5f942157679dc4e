package com.lorlerex.common.extensions

/** Milliseconds as "mm:ss"; minutes do not wrap at 60. */
fun Int.formatTime(): String {
    val totalSeconds = this / 1000
    return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
}

/** "12.50" gives "12.5" and "12.0" gives "12"; text without a decimal point is returned as is. */
fun String.removeTrailingZeros(): String =
    if (contains('.')) trimEnd('0').trimEnd('.') else this
