/*
 * Captures the arguments of one MobileMultiviewComposables.controlUi call and replays that call
 * with a Composer when invoked. The arguments are a modifier, a fraction, an index, a label, a
 * click callback, a selected flag and a description.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerTextComposable implements Function2 {
    public final Modifier modifier;
    public final float fraction;
    public final int index;
    public final String label;
    public final Function0 onClick;
    public final boolean selected;
    public final String description;
    public final int changedFlags;
    public final int nextChangedFlags;

    public PlayerTextComposable(Modifier modifier, float fraction, int index, String label, Function0 onClick, boolean selected, String description, int changedFlags, int nextChangedFlags) {
        this.modifier = modifier;
        this.fraction = fraction;
        this.index = index;
        this.label = label;
        this.onClick = onClick;
        this.selected = selected;
        this.description = description;
        this.changedFlags = changedFlags;
        this.nextChangedFlags = nextChangedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // Two flag words are kept because controlUi is called with two. Only the first gets bit 0
        // set and goes through updateChangedFlags, while nextChangedFlags is forwarded as
        // captured. The changed argument is cast to Number and then discarded.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String description = this.description;
        int nextChangedFlags = this.nextChangedFlags;
        MobileMultiviewComposables.controlUi(this.modifier, this.fraction, this.index, this.label, this.onClick, this.selected, description, (Composer) composer, updatedFlags, nextChangedFlags);
        return Unit.INSTANCE;
    }
}
