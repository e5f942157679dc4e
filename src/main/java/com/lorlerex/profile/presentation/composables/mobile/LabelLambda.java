/*
 * Composable re-entry block over a modifier and a title string. kind picks which
 * TextFieldComposables function is re-run with them, and the Composer is the only input taken from
 * the caller.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelLambda implements Function2 {
    /**
     * 0 selects MessageDescription, and any other value, not only 1, selects MessageTitle.
     */
    public final int kind;
    public final Modifier modifier;
    public final String title;
    public final int changedFlags;

    public LabelLambda(Modifier modifier, String title, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.title = title;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                Composer it = (Composer) p1;
                ((Integer) p2).intValue();
                // Both branches set the lowest bit of changedFlags before updateChangedFlags, and
                // the integer second argument is unboxed but unused.
                TextFieldComposables.MessageDescription(this.modifier, this.title, it, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer it2 = (Composer) p1;
                ((Integer) p2).intValue();
                TextFieldComposables.MessageTitle(this.modifier, this.title, it2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
