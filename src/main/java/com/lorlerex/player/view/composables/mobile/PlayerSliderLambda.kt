/*
 * Supplies the thumb slot of a Material 3 slider. It draws a square custom round thumb of the
 * given size and reports the thumb's layout coordinates through onPositioned each time the thumb
 * is positioned.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.LayoutCoordinates

/** Thumb of the player slider; nothing is drawn unless [enabled]. */
@OptIn(ExperimentalMaterial3Api::class)
class PlayerSliderLambda(
    private val enabled: Boolean,
    private val onPositioned: Function1<*, *>,
    private val size: Float,
    private val colors: SliderColors,
) {
    @Composable
    operator fun invoke(state: SliderState) {
        // The return comes before any remember call. When enabled is false, the remembered values
        // are dropped; they are created fresh when enabled turns true again.
        if (!enabled) return
        val interactionSource = remember { MutableInteractionSource() }
        // onPositioned is stored without types, so it is cast to a coordinates handler before use.
        // The wrapper is remembered per callback, so the modifier keeps the same lambda across
        // recompositions.
        val onGloballyPositioned = remember(onPositioned) { { coordinates: LayoutCoordinates -> (onPositioned as (LayoutCoordinates) -> Any?)(coordinates); Unit } }
        // The slider state is not passed on, so the thumb's look depends only on colors and size.
        // For example, size 20f gives a 20 dp by 20 dp thumb.
        MobileMultiviewComposables.customRoundThumb(
            interactionSource = interactionSource,
            modifier = Modifier.onGloballyPositioned(onGloballyPositioned),
            colors = colors,
            size = DpSize(size.dp, size.dp),
        )
    }
}
