/*
 * Captures the arguments of a ClickableBorderedText call so Compose can run it again with the same
 * modifier, text, three colors and change callback. invoke casts its first argument to Composer,
 * ignores the second, and forwards the stored values, in constructor order, to
 * SearchKeywordSuggestionsKt.ClickableBorderedText.
 */
package com.lorlerex.search.presentation.composables.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchTextFieldBasicWrapper implements Function2 {
    /**
     * This field is typed as Modifier.Companion, so only the base companion instance can be stored
     * here, not a chained modifier.
     */
    public final Modifier.Companion $modifier;
    public final String $text;
    public final long $textColor;
    public final long $backgroundColor;
    public final long $borderColor;
    public final Function1 $onValueChange;
    public final int $$changed;

    public SearchTextFieldBasicWrapper(Modifier.Companion modifier, String text, long textColor, long backgroundColor, long borderColor, Function1 onValueChange, int changed) {
        this.$modifier = modifier;
        this.$text = text;
        this.$textColor = textColor;
        this.$backgroundColor = backgroundColor;
        this.$borderColor = borderColor;
        this.$onValueChange = onValueChange;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // The flag word gets bit 0 set before updateChangedFlags, matching the other restart
        // wrappers.
        SearchKeywordSuggestionsKt.ClickableBorderedText(
        		this.$modifier
                ,this.$text
                ,this.$textColor
                ,this.$backgroundColor
                ,this.$borderColor
                ,this.$onValueChange
                ,composer
                ,RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1)
        );
        return Unit.INSTANCE;
    }
}
