/*
 * Draws the slider's circular thumb, whose size follows a snapshot list of interactions. A
 * launched effect collects the interaction source's flow through InteractionCollector into that
 * list, and each recomposition reads the list to pick the thumb size.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize

private suspend fun collectThumbInteractions(
    interactionSource: MutableInteractionSource,
    interactionList: SnapshotStateList<Interaction>,
) {
    // collect returns only when the flow ends or the calling coroutine is cancelled, so this call
    // runs for the whole life of the effect.
    interactionSource.interactions.collect(InteractionCollector(interactionList))
}

/** The player slider's composables. */
object MobileMultiviewComposables {

    /** The slider's round thumb in the thumb colour; it grows by a third while pressed or dragged. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun customRoundThumb(interactionSource: MutableInteractionSource, modifier: Modifier, colors: SliderColors, size: DpSize) {
        val interactions = remember { mutableStateListOf<Interaction>() }
        // Keyed on the source: a new source cancels this collection and starts another, and
        // leaving composition cancels it.
        LaunchedEffect(interactionSource) { collectThumbInteractions(interactionSource, interactions) }
        // Reading the list subscribes this composable to it, and any entry gives 4/3 size, so a
        // 24×24 dp thumb becomes 32×32 dp.
        val thumbSize = if (interactions.isNotEmpty()) size * (4f / 3f) else size
        Spacer(modifier = modifier.size(thumbSize).background(colors.thumbColor, CircleShape))
    }
}
