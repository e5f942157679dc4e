/*
 * Restart body for rating widgets: when Compose re-runs a scope, invoke redraws either the dialog
 * rating row or the star bar with the captured rating, callback and change mask.
 */
package com.lorlerex.common.ui.composables.appdialog.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final int variant;
    public final int rating;
    public final Function1 onRatingChange;
    public final int changed;

    /**
     * Argument order differs from field order: rating, changed, variant, then the callback.
     */
    public ActionLambda(int rating, int changed, int variant, Function1 onRatingChange) {
        this.variant = variant;
        this.rating = rating;
        this.onRatingChange = onRatingChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Variant 0 selects GlobalDialogRateUi; any other value falls to StarRatingBar. The
        // incoming changed argument is only checked to be a non-null Integer; the stored mask is
        // what gets forwarded.
        switch (variant) {
            case 0:
                {
                    // Setting the lowest bit of the stored mask marks the restarted call as
                    // forced, as Compose expects when a scope restarts.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ActionContent.GlobalDialogRateUi(rating, this.onRatingChange, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ActionContent.StarRatingBar(rating, this.onRatingChange, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
