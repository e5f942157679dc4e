/*
 * Holds every argument of a dialog composable call so that the Compose runtime can run it again
 * later. invoke receives the Composer and passes the same values back into
 * CommonUtils.GenericDialog. All fields are final, so each replay uses the values captured at
 * construction.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.material3.CardColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.common.util.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardBinder implements Function2 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String firstText;
    public final String secondText;
    public final CardColors colors;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final ComposableLambda content;
    /**
     * Change bits that the first call received. They are replayed with the force bit added rather
     * than recomputed.
     */
    public final int changed;

    public CardBinder(boolean firstFlag, boolean secondFlag, String firstText, String secondText, CardColors colors, Function0 firstAction, Function0 secondAction, ComposableLambda content, int changed) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstText = firstText;
        this.secondText = secondText;
        this.colors = colors;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // ORing in 1 sets the lowest change bit, which Compose treats as a forced recomposition,
        // so GenericDialog redraws instead of skipping on unchanged arguments. updateChangedFlags
        // then adjusts the other bits for the restart.
        CommonUtils.GenericDialog(this.firstFlag, this.secondFlag, this.firstText, this.secondText, this.colors, this.firstAction, this.secondAction, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
