/*
 * Reruns MaturityRatingItem with a stored label, width, enabled and selected flags and click
 * callback when Compose restarts that item's scope. The stored mask gets its lowest bit set and is
 * normalised before it is passed along. The int argument of invoke is read and then dropped.
 */
package com.lorlerex.profile.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final String $label;
    public final float $width;
    public final boolean $isEnabled;
    public final boolean $isSelected;
    public final Function0 $onClick;
    public final int $changedFlags;

    public LabelContent(
            String label,
            float width,
            boolean isEnabled,
            boolean isSelected,
            Function0 onClick,
            int changedFlags) {
        this.$label = label;
        this.$width = width;
        this.$isEnabled = isEnabled;
        this.$isSelected = isSelected;
        this.$onClick = onClick;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Unlike the lazy-list row, which passes 0, this restart forwards the original mask with
        // bit 0 set; for example, 0 becomes 1.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
        boolean isSelected = this.$isSelected;
        Function0 onClick = this.$onClick;
        MaturityRatingKt.MaturityRatingItem(this.$label, this.$width, this.$isEnabled, isSelected, onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
