/*
 * Restart callback for MultipleStringsTextKt.MultipleStringsText. It keeps the modifier, ribbon
 * list, font values, several string and boolean options, a content ComposableLambda, and the
 * change and defaults words from one call. It replays them when invoked with a Composer and does
 * not use the second invoke argument.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    /**
     * Forwarded as the last value argument, just ahead of the Composer and the flag words.
     */
    public final ComposableLambda content;
    public final int changed;
    public final int changed1;
    public final int defaults;
    public final String canRemoveMultipleRibbons;
    public final boolean currentRibbon;
    public final String enableOnTvonly;
    public final boolean expanded;
    public final long fontSize;
    public final FontFamily fontWeight;
    public final long fontWidth;
    public final Modifier modifier;
    public final List ribbons;
    public final boolean selected;
    public final String showChaser;

    /**
     * Several neighbouring parameters share a type (the two longs, the Strings, the booleans), so
     * the order must match MultipleStringsText exactly; a swap would still compile.
     */
    public TextLambda(Modifier modifier, List ribbons, long fontSize, FontFamily fontWeight, long fontWidth, String showChaser, boolean currentRibbon, String enableOnTvonly, String canRemoveMultipleRibbons, boolean selected, boolean expanded, ComposableLambda content, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.ribbons = ribbons;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontWidth = fontWidth;
        this.showChaser = showChaser;
        this.currentRibbon = currentRibbon;
        this.enableOnTvonly = enableOnTvonly;
        this.canRemoveMultipleRibbons = canRemoveMultipleRibbons;
        this.selected = selected;
        this.expanded = expanded;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first change word gets bit 1 to force recomposition, the second is only adjusted by
        // updateChangedFlags, and the defaults word is passed unchanged.
        MultipleStringsTextKt.MultipleStringsText(this.modifier, this.ribbons, this.fontSize, this.fontWeight, this.fontWidth, this.showChaser, this.currentRibbon, this.enableOnTvonly, this.canRemoveMultipleRibbons, this.selected, this.expanded, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
