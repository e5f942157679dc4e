/*
 * Restart body for GlobalDialogTextField: it captures all of that composable's inputs, including
 * the hint, an int hint color, an optional max length and a general visual transformation, and
 * replays them when Compose re-runs the scope.
 */
package com.lorlerex.common.ui.composables.appdialog.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedTextFieldLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final long fontSize;
    public final FontFamily fontFamily;
    public final String hint;
    public final long textColor;
    public final int hintColor;
    public final Integer maxLength;
    public final VisualTransformation visualTransformation;
    public final boolean readOnly;
    public final boolean enabled;
    public final int keyboardType;
    public final Function1 onValueChange;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Here the hint comes before textColor, unlike LoginTextFieldLambda, where the hint sits near
     * the end.
     */
    public OutlinedTextFieldLambda(Modifier modifier, String text, long fontSize, FontFamily fontFamily, String hint,
            long textColor, int hintColor, Integer maxLength, VisualTransformation visualTransformation,
            boolean readOnly, boolean enabled, int keyboardType, Function1 onValueChange, int changed, int changed1,
            int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
        this.hint = hint;
        this.textColor = textColor;
        this.hintColor = hintColor;
        this.maxLength = maxLength;
        this.visualTransformation = visualTransformation;
        this.readOnly = readOnly;
        this.enabled = enabled;
        this.keyboardType = keyboardType;
        this.onValueChange = onValueChange;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first mask gets the forced bit; changed1 is passed through updateChangedFlags
        // as is, and defaults is forwarded untouched.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        Function1 onValueChange = this.onValueChange;
        int defaults = this.defaults;
        // Argument order must match GlobalDialogTextField exactly, since neighbouring parameters
        // share types (readOnly and enabled, hintColor and keyboardType) and a swap would still
        // compile.
        GlobalDialogTextfieldKt.GlobalDialogTextField(modifier, text, this.fontSize, fontFamily, hint, textColor,
                hintColor, maxLength, visualTransformation, readOnly, enabled, keyboardType, onValueChange, composer,
                updateChangedFlags, updateChangedFlags1, defaults);
        return Unit.INSTANCE;
    }
}
