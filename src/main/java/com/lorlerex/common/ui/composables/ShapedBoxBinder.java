/*
 * Replays IconWithGradientBackground with a captured modifier, two ints, an optional Integer and a
 * rounded shape when Compose restarts that scope.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShapedBoxBinder implements Function2 {
    public final Modifier modifier;
    public final int firstValue;
    public final int secondValue;
    /**
     * Boxed so that it can be null. It is forwarded as it is, with no default substituted here.
     */
    public final Integer optionalValue;
    public final RoundedCornerShape shape;
    public final int changed;
    /**
     * Defaults mask from the first call, forwarded unchanged so that the same parameters stay
     * defaulted.
     */
    public final int defaults;

    public ShapedBoxBinder(Modifier modifier, int firstValue, int secondValue, Integer optionalValue, RoundedCornerShape shape, int changed, int defaults) {
        this.modifier = modifier;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.optionalValue = optionalValue;
        this.shape = shape;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int changed = this.changed;
        Modifier modifier = this.modifier;
        int first = this.firstValue;
        int second = this.secondValue;
        Integer optional = this.optionalValue;
        RoundedCornerShape roundedCornerShape = this.shape;
        // Only the change mask gets the force bit. The defaults mask goes last, after the
        // composer, in the order that IconWithGradientBackground expects.
        IconWithGradientBackground.IconWithGradientBackground(modifier, first, second, optional, roundedCornerShape, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
