package com.lorlerex.common.data.utils

/** Geometry of the TV grid: a fixed number of pixels per minute of programme time. */
object CyneRenFocusHelper {
    const val PIXELS_PER_MINUTE = 8

    /** The pixel width of a grid cell spanning startMillis to endMillis (0 for an empty or reversed span). */
    fun widthForTimeRange(startMillis: Long, endMillis: Long): Int =
        (((endMillis - startMillis).coerceAtLeast(0L) * PIXELS_PER_MINUTE) / 60_000L).toInt()
}
