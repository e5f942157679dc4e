/*
 * Restarts EditProfilesOptionItem with one option, its two colours, the checked, selected and
 * checkbox flags and a click callback, all captured when the instance was made. invoke ignores its
 * int argument and passes the stored mask, with its lowest bit set, through updateChangedFlags.
 */
package com.lorlerex.profile.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.OptionItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OptionItemContent implements Function2 {
    public final OptionItem $option;
    /**
     * Colours are kept as raw long values, the packed form Compose uses for Color, and are
     * forwarded unchanged.
     */
    public final long $textColor;
    public final long $backgroundColor;
    public final boolean $isChecked;
    public final boolean $isSelected;
    public final Function0 $onClick;
    public final boolean $shouldShowCheckbox;
    public final int $changedFlags;

    public OptionItemContent(
            OptionItem option,
            long backgroundColor,
            long textColor,
            boolean isChecked,
            boolean isSelected,
            Function0 onClick,
            boolean shouldShowCheckbox,
            int changedFlags) {
        this.$option = option;
        // The fields are declared text colour first, but the constructor takes the background
        // first; each is assigned by name and forwarded background first, then text, as the
        // constructor received them.
        this.$backgroundColor = backgroundColor;
        this.$textColor = textColor;
        this.$isChecked = isChecked;
        this.$isSelected = isSelected;
        this.$onClick = onClick;
        this.$shouldShowCheckbox = shouldShowCheckbox;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // For example, a stored mask of 48 becomes 49 before normalisation.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
        OptionItem optionItem = this.$option;
        Function0 onClick = this.$onClick;
        boolean shouldShowCheckbox = this.$shouldShowCheckbox;
        EditProfilesKt.EditProfilesOptionItem(
                optionItem,
                this.$backgroundColor,
                this.$textColor,
                this.$isChecked,
                this.$isSelected,
                onClick,
                shouldShowCheckbox,
                composer,
                changedFlags);
        return Unit.INSTANCE;
    }
}
