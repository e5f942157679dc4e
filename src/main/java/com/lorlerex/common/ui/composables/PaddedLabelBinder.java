/*
 * Replays WaterfallUi.buttonItem with a captured modifier, four ints, two strings and a flag
 * whenever Compose restarts that item. This lets the item redraw from the stored values alone.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaddedLabelBinder implements Function2 {
    public final Modifier modifier;
    public final int firstNumber;
    public final int secondNumber;
    public final int thirdNumber;
    public final int fourthNumber;
    public final String text;
    public final boolean flag;
    public final String secondText;
    /**
     * Change mask from the first call. The replay sets its force bit.
     */
    public final int changed;
    /**
     * Mask of the parameters that took their defaults in the first call. It is forwarded unchanged
     * so that the same arguments stay defaulted.
     */
    public final int defaults;

    public PaddedLabelBinder(Modifier modifier, int firstNumber, int secondNumber, int thirdNumber, int fourthNumber, String text, boolean flag, String secondText, int changed, int defaults) {
        this.modifier = modifier;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.fourthNumber = fourthNumber;
        this.text = text;
        this.flag = flag;
        this.secondText = secondText;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int changed = this.changed;
        Modifier modifier = this.modifier;
        int first = this.firstNumber;
        int second = this.secondNumber;
        // Argument order must match buttonItem exactly: modifier, the four ints in field order,
        // text, flag and secondText, then the composer and the two masks.
        WaterfallUi.buttonItem(modifier, first, second, this.thirdNumber, this.fourthNumber, this.text, this.flag, this.secondText, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
