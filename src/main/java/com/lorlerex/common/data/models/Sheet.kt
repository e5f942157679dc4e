/*
 * Holds a sprite sheet's URL, sprite size, sprites per row, interval, number and start and end
 * times.
 */
package com.lorlerex.common.data.models

data class Sheet(
    val url: String,
    val spriteWidth: Int,
    val spriteHeight: Int,
    val interval: Int,
    val spritesPerRow: Int,
    val number: Int,
    val startTime: Long,
    val endTime: Long
)
