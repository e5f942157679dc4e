/*
 * Captures all fifteen arguments of an icon button composable, together with its three Compose
 * bookkeeping masks. invoke replays them into ActionIconButton2.ActionIconButton when the runtime
 * restarts that scope. Nothing is recomputed: each field goes back into the position it was
 * captured from. The Composer arrives as invoke's first argument, and the runtime's own mask in
 * the second argument is ignored.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonBinder implements Function2 {
    public final Modifier modifier;
    public final Function0 action;
    public final long firstColor;
    public final Painter painter;
    public final IconGravity iconGravity;
    public final float firstDimension;
    public final float secondDimension;
    public final long secondColor;
    public final float thirdDimension;
    public final String label;
    public final long thirdColor;
    public final float fourthDimension;
    public final BorderStroke border;
    public final String secondLabel;
    public final int number;
    /**
     * Change bits for the leading parameters. This is the only mask that receives the force bit on
     * replay.
     */
    public final int changed;
    /**
     * Change bits for the parameters beyond those covered by the first mask, since Compose spreads
     * a long parameter list across several ints.
     */
    public final int changed1;
    /**
     * Bit mask of the parameters left at their default values. It is forwarded unmodified, unlike
     * the two change masks.
     */
    public final int defaults;

    public IconButtonBinder(Modifier modifier, Function0 action, long firstColor, Painter painter, IconGravity iconGravity, float firstDimension, float secondDimension, long secondColor, float thirdDimension, String label, long thirdColor, float fourthDimension, BorderStroke border, String secondLabel, int number, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.action = action;
        this.firstColor = firstColor;
        this.painter = painter;
        this.iconGravity = iconGravity;
        this.firstDimension = firstDimension;
        this.secondDimension = secondDimension;
        this.secondColor = secondColor;
        this.thirdDimension = thirdDimension;
        this.label = label;
        this.thirdColor = thirdColor;
        this.fourthDimension = fourthDimension;
        this.border = border;
        this.secondLabel = secondLabel;
        this.number = number;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Modifier modifier = this.modifier;
        Function0 action = this.action;
        long firstColor = this.firstColor;
        Painter painter = this.painter;
        IconGravity iconGravity = this.iconGravity;
        float firstDimension = this.firstDimension;
        float secondDimension = this.secondDimension;
        long secondColor = this.secondColor;
        float thirdDimension = this.thirdDimension;
        String label = this.label;
        long thirdColor = this.thirdColor;
        float fourthDimension = this.fourthDimension;
        BorderStroke borderStroke = this.border;
        String secondLabel = this.secondLabel;
        // changed gets the force bit, changed1 only goes through updateChangedFlags, and defaults
        // is forwarded as it is. Swapping any of the three would misreport which arguments changed
        // or were defaulted.
        ActionIconButton2.ActionIconButton(modifier, action, firstColor, painter, iconGravity, firstDimension, secondDimension, secondColor, thirdDimension, label, thirdColor, fourthDimension, borderStroke, secondLabel, this.number, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
