package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.snapshots.SnapshotStateList

private suspend fun collectThumbInteractions(
    interactionSource: MutableInteractionSource,
    interactionList: SnapshotStateList<Interaction>,
) {
    // Suspends while collecting; every emitted interaction goes to an InteractionCollector built
    // around interactionList.
    interactionSource.interactions.collect(InteractionCollector(interactionList))
}
