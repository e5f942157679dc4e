/*
 * Restart body for the single-input dialog field that uses a phone-mask transformation; it holds
 * every argument of GlobalDialogSingleInputContent plus two changed masks and a default mask, and
 * replays them in the same order when Compose re-runs the scope.
 */
package com.lorlerex.common.ui.composables.appdialog.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;

import com.lorlerex.login.presentation.PhoneMaskVisualTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoginTextFieldLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final long fontSize;
    public final FontFamily fontFamily;
    public final long textColor;
    public final Integer maxLength;
    public final boolean readOnly;
    public final PhoneMaskVisualTransformation visualTransformation;
    public final boolean enabled;
    public final int keyboardType;
    public final String hint;
    public final Function1 onValueChange;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Parameter order mirrors the target call; fontSize and textColor are packed long values
     * passed on without conversion.
     */
    public LoginTextFieldLambda(Modifier modifier, String text, long fontSize, FontFamily fontFamily, long textColor,
            Integer maxLength, boolean readOnly, PhoneMaskVisualTransformation visualTransformation, boolean enabled,
            int keyboardType, String hint, Function1 onValueChange, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
        this.textColor = textColor;
        this.maxLength = maxLength;
        this.readOnly = readOnly;
        this.visualTransformation = visualTransformation;
        this.enabled = enabled;
        this.keyboardType = keyboardType;
        this.hint = hint;
        this.onValueChange = onValueChange;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The first mask gets its lowest bit set to mark a forced restart; the second covers the
        // later parameters and only passes through updateChangedFlags, while defaults goes on
        // unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        Function1 onValueChange = this.onValueChange;
        int defaults = this.defaults;
        DialogTextField.GlobalDialogSingleInputContent(modifier, text, this.fontSize, fontFamily, textColor,
                maxLength, readOnly, visualTransformation, enabled, keyboardType, hint, onValueChange, composer,
                updateChangedFlags, updateChangedFlags1, defaults);
        return Unit.INSTANCE;
    }
}
