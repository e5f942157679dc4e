/*
 * Pairs a thumbnail image URL with a start time in milliseconds.
 */
package com.lorlerex.common.data.models

data class TimedThumbnail(
    val url: String,
    val startTimeMs: Long
)
