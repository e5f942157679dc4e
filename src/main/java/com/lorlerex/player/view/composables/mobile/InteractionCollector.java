/*
 * Keeps a snapshot list of the presses and drags that are still in progress, fed by a flow of
 * Interaction events. A press or a drag start is added to the list. Its release, cancel, stop or
 * drag cancel removes the matching start object, so the list empties once every start has seen its
 * end event.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class InteractionCollector implements kotlinx.coroutines.flow.FlowCollector<Interaction> {
    public final SnapshotStateList interactions;

    public InteractionCollector(SnapshotStateList interactions) {
        this.interactions = interactions;
    }

    @Override
    public final Object emit(Interaction interaction, Continuation<? super Unit> continuation) {
        boolean isPress = interaction instanceof PressInteraction.Press;
        if (isPress) {
            interactions.add(interaction);
        } else if (interaction instanceof PressInteraction.Release) {
            interactions.remove(((PressInteraction.Release) interaction).getPress());
        } else if (interaction instanceof PressInteraction.Cancel) {
            interactions.remove(((PressInteraction.Cancel) interaction).getPress());
        } else if (interaction instanceof DragInteraction.Start) {
            interactions.add(interaction);
        } else if (interaction instanceof DragInteraction.Stop) {
            interactions.remove(((DragInteraction.Stop) interaction).getStart());
        } else if (interaction instanceof DragInteraction.Cancel) {
            interactions.remove(((DragInteraction.Cancel) interaction).getStart());
        }
        return Unit.INSTANCE;
    }
}
