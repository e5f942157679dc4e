/*
 * Restarts PinComposables.charView with a modifier, selected and enabled flags, a text size, a
 * text string and a checked flag that were captured earlier. Only the changed mask is rebuilt on
 * each call; every other value is replayed as stored.
 */
package com.lorlerex.profile.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OptionTextContent implements Function2 {
    public final Modifier $modifier;
    public final boolean $isSelected;
    public final boolean $isEnabled;
    public final int $textSize;
    public final String $text;
    public final boolean $isChecked;
    public final int $changedFlags;

    public OptionTextContent(Modifier modifier, boolean isSelected, boolean isEnabled, int textSize, String text, boolean isChecked, int changedFlags) {
        this.$modifier = modifier;
        this.$isSelected = isSelected;
        this.$isEnabled = isEnabled;
        this.$textSize = textSize;
        this.$text = text;
        this.$isChecked = isChecked;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 forces the replay, and updateChangedFlags adapts the remaining bits for a restart.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
        String text = this.$text;
        boolean isChecked = this.$isChecked;
        int textSize = this.$textSize;
        boolean isSelected = this.$isSelected;
        // The values go out in constructor order, so any new parameter must be added in the same
        // position in both places.
        PinComposables.charView(this.$modifier, isSelected, this.$isEnabled, textSize, text, isChecked, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
