/*
 * Restart block for DateText. It keeps the modifier, text, text and background colors and click
 * callback of an earlier call, and replays them with a given Composer. The stored changed flags,
 * with the lowest bit forced on, pass through updateChangedFlags; the incoming flags argument is
 * unboxed but unused.
 */
package com.lorlerex.tvguide.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledTextContent implements Function2 {
    public final Modifier modifier;
    public final String text;
    /**
     * Colors are held as raw long values and passed to DateText unchanged.
     */
    public final long textColor;
    public final long backgroundColor;
    public final Function0 onClick;
    public final int changed;

    public LabeledTextContent(Modifier modifier, String text, long textColor, long backgroundColor, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        DatesRowKt.DateText(modifier, text, textColor, backgroundColor, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
