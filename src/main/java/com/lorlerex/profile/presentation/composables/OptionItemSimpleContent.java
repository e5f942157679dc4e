/*
 * Restarts OptionContent for one option with its checked and selected flags. The Composer comes
 * from the first argument, while the second argument is unboxed and unused. The stored mask is
 * forced with bit 0 and normalised inline within the call.
 */
package com.lorlerex.profile.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.OptionItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OptionItemSimpleContent implements Function2 {
    public final OptionItem $option;
    public final boolean $isChecked;
    public final boolean $isSelected;
    public final int $changedFlags;

    public OptionItemSimpleContent(OptionItem option, boolean isChecked, boolean isSelected, int changedFlags) {
        this.$option = option;
        this.$isChecked = isChecked;
        this.$isSelected = isSelected;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // No callback is stored, so OptionContent receives only data, the Composer and the mask.
        EditProfilesKt.OptionContent(
                this.$option,
                this.$isChecked,
                this.$isSelected,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1));
        return Unit.INSTANCE;
    }
}
