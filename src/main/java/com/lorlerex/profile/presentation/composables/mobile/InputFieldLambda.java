/*
 * Composable re-entry block that re-runs TextFieldComposables.PasswordMessageAnimatedContent with
 * the modifier, flags, label, value and onValueChange captured at construction. It takes only the
 * Composer from its caller, so every re-run draws on the same inputs as the first call.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InputFieldLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean isError;
    public final boolean isReadOnly;
    public final String label;
    public final String value;

    public final Function1 onValueChange;

    /**
     * Changed-flag word from the first call. invoke sets its lowest bit before passing it through
     * updateChangedFlags.
     */
    public final int changedFlags;

    public InputFieldLambda(Modifier modifier, boolean enabled, boolean isError, boolean isReadOnly, String label, String value, Function1 onValueChange, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.isError = isError;
        this.isReadOnly = isReadOnly;
        this.label = label;
        this.value = value;
        this.onValueChange = onValueChange;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer it = (Composer) p1;
        ((Integer) p2).intValue();
        // The integer second argument is unboxed above, but its value is ignored, and the flags
        // come only from changedFlags.
        TextFieldComposables.PasswordMessageAnimatedContent(this.modifier, this.enabled, this.isError, this.isReadOnly, this.label, this.value, this.onValueChange, it, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
