package com.lorlerex.adverticalTVAds.ui.composables

import androidx.compose.runtime.MutableIntState

/**
 * The video ad's progress bar value: the played share of the video (0 while its length is unknown).
 * A preview shows the bar half full.
 */
internal class VideoProgressProvider(
    private val isPreview: Boolean,
    private val position: MutableIntState,
    private val duration: MutableIntState
) : () -> Float {
    override fun invoke(): Float = when {
        isPreview -> 0.5f
        duration.intValue <= 0 -> 0f
        else -> (position.intValue.toFloat() / duration.intValue).coerceIn(0f, 1f)
    }
}
