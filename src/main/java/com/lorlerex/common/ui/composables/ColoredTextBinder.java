/*
 * Replays a call to ExploreRowComposables.typeLabel with a captured modifier, text, color and two
 * ints whenever Compose restarts that scope. The stored fields go back in the order they were
 * captured.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColoredTextBinder implements Function2 {
    public final Modifier modifier;
    public final String text;
    /**
     * Color kept as a raw long and passed to typeLabel unchanged.
     */
    public final long color;
    public final int firstValue;
    public final int secondValue;
    public final int changed;

    public ColoredTextBinder(Modifier modifier, String text, long color, int firstValue, int secondValue, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = this.changed;
        // The stored changed mask plus the force bit drives the call. The mask that the runtime
        // passed in obj2 is discarded.
        ExploreRowComposables.typeLabel(this.modifier, this.text, this.color, this.firstValue, this.secondValue, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
