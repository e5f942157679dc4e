package com.lorlerex.profile.presentation.composables;

import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;

import com.lorlerex.profile.presentation.composables.mobile.TextFieldComposables;

// Shared by two lambdas; classId selects which composable is restarted and how the fields are read.
public final class SwitchableButtonContent implements T8.n_2 {
    public final int classId;
    public final T8.a_2 $onClick;
    public final Modifier $modifier;
    public final Object $colors;
    public final boolean $enabled;
    public final boolean $freeToWatch;
    public final Object $label;
    public final Object $colorFilter;
    public final Object $leadingIcon;
    public final int $dirtyFlags;
    public final int $dirtyFlags1;

    /**
     * classId 0 form, wrapping AsyncImageButton. The typed parameters go into Object fields and
     * are cast back in invoke.
     */
    public SwitchableButtonContent(
            T8.a_2 onClick,
            Modifier.Companion modifier,
            ButtonColors colors,
            boolean enabled,
            boolean freeToWatch,
            Integer label,
            ColorFilter colorFilter,
            Integer leadingIcon,
            int dirtyFlags,
            int dirtyFlags1) {
        this.classId = 0;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$colors = colors;
        this.$enabled = enabled;
        this.$freeToWatch = freeToWatch;
        this.$label = label;
        this.$colorFilter = colorFilter;
        this.$leadingIcon = leadingIcon;
        this.$dirtyFlags = dirtyFlags;
        this.$dirtyFlags1 = dirtyFlags1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first constructor sets 0 and only the second sets 1. Any other value would also
        // take the default branch.
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Setting bit 0 forces the restarted call to run instead of skipping.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$dirtyFlags | 1);
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$dirtyFlags1);
                // These casts match the first constructor's types. Fields filled by the second
                // constructor would throw ClassCastException here.
                AsyncImageButtonKt.AsyncImageButton(
                        this.$onClick,
                        (Modifier.Companion) this.$modifier,
                        (ButtonColors) this.$colors,
                        this.$enabled,
                        this.$freeToWatch,
                        (Integer) this.$label,
                        (ColorFilter) this.$colorFilter,
                        (Integer) this.$leadingIcon,
                        composer,
                        changedFlags,
                        changedFlags1);
                return H8.p_2.a;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$dirtyFlags | 1);
                // In this branch $colorFilter holds onDismiss, not a color filter.
                T8.a_2 onDismiss = (T8.a_2) this.$colorFilter;
                // This word is passed as given, unlike branch 0, where the second word goes
                // through updateChangedFlags.
                int defaultFlags = this.$dirtyFlags1;
                TextFieldComposables.ProfileTextField(
                        this.$modifier,
                        this.$enabled,
                        this.$freeToWatch,
                        (T8.k) this.$colors,
                        (String) this.$label,
                        (T8.k) this.$leadingIcon,
                        this.$onClick,
                        onDismiss,
                        composer,
                        changedFlags,
                        defaultFlags);
                return H8.p_2.a;
            }
        }
    }

    /**
     * classId 1 form for ProfileTextField. The fields are reused: $colors holds onValueChange,
     * $label the text value, $leadingIcon onFocusChanged and $colorFilter onDismiss.
     */
    public SwitchableButtonContent(
            Modifier modifier,
            boolean enabled,
            boolean freeToWatch,
            T8.k onValueChange,
            String value,
            T8.k onFocusChanged,
            T8.a_2 onClick,
            T8.a_2 onDismiss,
            int dirtyFlags,
            int dirtyFlags1) {
        this.classId = 1;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$freeToWatch = freeToWatch;
        this.$colors = onValueChange;
        this.$label = value;
        this.$leadingIcon = onFocusChanged;
        this.$onClick = onClick;
        this.$colorFilter = onDismiss;
        this.$dirtyFlags = dirtyFlags;
        this.$dirtyFlags1 = dirtyFlags1;
    }
}
