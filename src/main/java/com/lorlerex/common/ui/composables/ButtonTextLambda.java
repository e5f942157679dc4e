/*
 * Restart callback that calls ProgressDownloadButtonKt.DownloadProgressIndicator again with the
 * modifier, text, value, enabled flag, colour and font captured at construction. It takes the
 * Composer from the first invoke argument and ignores the second.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.Font;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonTextLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final String text;
    public final Float value;
    public final boolean enabled;
    public final long color;
    public final Font font;
    public final int changed;

    public ButtonTextLambda(Modifier.Companion modifier, String text, Float value, boolean enabled, long color, Font font, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.value = value;
        this.enabled = enabled;
        this.color = color;
        this.font = font;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // OR-ing in 1 sets the lowest change bit, which makes the re-run recompose instead of
        // skipping. The result goes through updateChangedFlags before it is handed on.
        ProgressDownloadButtonKt.DownloadProgressIndicator(this.modifier, this.text, this.value, this.enabled, this.color, this.font, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
