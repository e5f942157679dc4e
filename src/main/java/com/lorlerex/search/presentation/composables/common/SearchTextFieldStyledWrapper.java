/*
 * Captures the full argument set of a SearchKeywordSuggestions call so Compose can run it again:
 * the modifier, the text, six colors, the suggestions list, a search action, a change callback and
 * two flag words. invoke casts its first argument to Composer, ignores the second, rebuilds both
 * flag words and forwards everything, in constructor order, to
 * SearchKeywordSuggestionsKt.SearchKeywordSuggestions.
 */
package com.lorlerex.search.presentation.composables.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchTextFieldStyledWrapper implements Function2 {
    public final Modifier.Companion $modifier;
    public final String $text;
    public final long $textColor;
    public final long $backgroundColor;
    public final long $borderColor;
    public final long $focusedColor;
    public final long $unfocusedColor;
    public final long $placeholderColor;
    public final SnapshotStateList $suggestions;
    public final Function0 $onSearch;
    public final Function1 $onValueChange;
    /**
     * The callee takes two flag words: $$changed goes in the first slot and $$changed1 in the
     * second.
     */
    public final int $$changed;
    public final int $$changed1;

    public SearchTextFieldStyledWrapper(Modifier.Companion modifier, String text, long textColor, long backgroundColor, long borderColor, long focusedColor, long unfocusedColor, long placeholderColor, SnapshotStateList suggestions, 
    		Function0 onSearch, 
    		Function1 onValueChange, int changed, int changed1) {
        this.$modifier = modifier;
        this.$text = text;
        this.$textColor = textColor;
        this.$backgroundColor = backgroundColor;
        this.$borderColor = borderColor;
        this.$focusedColor = focusedColor;
        this.$unfocusedColor = unfocusedColor;
        this.$placeholderColor = placeholderColor;
        this.$suggestions = suggestions;
        this.$onSearch = onSearch;
        this.$onValueChange = onValueChange;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Only the first word gets bit 0 set before updateChangedFlags; the second word is
        // converted as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // onSearch and onValueChange are only passed on here and are never invoked in this method.
        Function0 onSearch = this.$onSearch;
        Function1 onValueChange = this.$onValueChange;
        // The suggestions list goes over as the same SnapshotStateList object, so reads inside the
        // callee see changes made to it later.
        SearchKeywordSuggestionsKt.SearchKeywordSuggestions(
        		this.$modifier
                ,this.$text
                ,this.$textColor
                ,this.$backgroundColor
                ,this.$borderColor
                ,this.$focusedColor
                ,this.$unfocusedColor
                ,this.$placeholderColor
                ,this.$suggestions
                ,onSearch, onValueChange, composer, updateChangedFlags, updateChangedFlags1
        );
        return Unit.INSTANCE;
    }
}
