/*
 * Replays a whole EditProfileOptionItemsList call with the modifier, option list, checked, enabled
 * and selected flags, title, item height and the select and dismiss callbacks. Compose invokes it
 * with the Composer when the list's scope needs recomposing. The changed mask is forced and
 * normalised, while the second int mask is forwarded untouched. The option list is handed on as
 * the stored reference, so the rows shown are whatever that list holds at replay time.
 */
package com.lorlerex.profile.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OptionListContent implements Function2 {
    public final Modifier $modifier;
    public final List $options;
    public final boolean $isChecked;
    public final boolean $isEnabled;
    public final String $title;
    public final boolean $isSelected;
    public final float $itemHeight;
    public final Function1 $onSelect;
    public final Function1 $onDismiss;
    public final int $changedFlags;
    /**
     * Second mask, forwarded after the changed mask as stored; unlike $changedFlags it gets no
     * forced bit and no normalisation.
     */
    public final int $defaultFlags;

    public OptionListContent(
            Modifier modifier,
            List options,
            boolean isChecked,
            boolean isEnabled,
            String title,
            boolean isSelected,
            float itemHeight,
            Function1 onSelect,
            Function1 onDismiss,
            int changedFlags,
            int defaultFlags) {
        this.$modifier = modifier;
        this.$options = options;
        this.$isChecked = isChecked;
        this.$isEnabled = isEnabled;
        this.$title = title;
        this.$isSelected = isSelected;
        this.$itemHeight = itemHeight;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // For example, a stored mask of 0 is sent as updateChangedFlags(1).
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
        Function1 onDismiss = this.$onDismiss;
        int defaultFlags = this.$defaultFlags;
        EditProfilesKt.EditProfileOptionItemsList(
                this.$modifier,
                this.$options,
                this.$isChecked,
                this.$isEnabled,
                this.$title,
                this.$isSelected,
                this.$itemHeight,
                this.$onSelect,
                onDismiss,
                composer,
                changedFlags,
                defaultFlags);
        return Unit.INSTANCE;
    }
}
