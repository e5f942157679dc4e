/*
 * Lets Compose run a ProfileTextField call again with the exact arguments of the first call. Each
 * invoke derives updated change flags from the stored ones and forwards everything else unchanged,
 * including the trailing icon lambda and the default-argument flags. No field changes after
 * construction, so every re-run draws the same label, value and options.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


public final class TextFieldContent implements Function2 {
    public final Modifier modifier;
    public final float textSize;
    public final String label;
    public final String value;
    public final boolean enabled;
    public final VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final Function1 onValueChange;
    public final ComposableLambda trailingIcon;
    /**
     * Change flags of the original call; bit 0 is set on them before each re-run.
     */
    public final int changedFlags;
    /**
     * Passed through unchanged as the last argument of ProfileTextField.
     */
    public final int flags;

    public TextFieldContent(Modifier modifier, float textSize, String label, String value, boolean enabled, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, Function1 onValueChange, ComposableLambda trailingIcon, int changedFlags, int flags) {
        this.modifier = modifier;
        this.textSize = textSize;
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.onValueChange = onValueChange;
        this.trailingIcon = trailingIcon;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    /**
     * The changed argument is only unboxed; the stored flags decide what is recomposed.
     */
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // ORs in bit 0 and then updates the flags, e.g. a stored 0 becomes 1 before the update.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        KeyboardOptions keyboardOptions = this.keyboardOptions;
        Function1 onValueChange = this.onValueChange;
        ComposableLambda trailingIcon = this.trailingIcon;
        int flags = this.flags;
        TextFieldComposables.ProfileTextField(this.modifier, this.textSize, this.label, this.value, this.enabled, this.visualTransformation, keyboardOptions, onValueChange, trailingIcon, composer, updateChangedFlags, flags);
        return Unit.INSTANCE;
    }
}
