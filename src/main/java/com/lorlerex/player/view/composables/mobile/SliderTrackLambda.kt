/*
 * Supplies the track slot of a Material 3 slider. It draws the default track with the given
 * colours, no stop indicator, and a height chosen from a stored preference.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.prefs.PrefsHelper

@OptIn(ExperimentalMaterial3Api::class)
class SliderTrackLambda(
    private val colors: SliderColors,
) {
    @Composable
    operator fun invoke(sliderState: SliderState) {
        // The isTablet preference is read on every recomposition. If the preference is absent it
        // counts as false, giving a 4 dp track, while tablets get 8 dp.
        val trackHeight = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 8.dp else 4.dp
        // No gap between the thumb and the track
        val trackShape = 0.dp
        SliderDefaults.Track(
            sliderState = sliderState,
            colors = colors,
            drawStopIndicator = null,
            thumbTrackGapSize = trackShape,
            modifier = Modifier.height(trackHeight),
        )
    }
}
