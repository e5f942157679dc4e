/*
 * Bundles a media3 caption style with the subtitle font size to apply.
 */
package com.lorlerex.common.data.models

import androidx.media3.ui.CaptionStyleCompat

data class PlayerSubtitleStyle(
    val captionStyle: CaptionStyleCompat,
    val fontSize: Float
)
