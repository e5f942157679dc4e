/*
 * Holds every argument of one HeartSwitch call so that Compose can run that call again when its
 * restart scope is invalidated. Compose invokes it with the current Composer and an int, which the
 * body unboxes and then discards. The body rebuilds the two changed masks and forwards the stored
 * values in the same parameter order. All fields are final and set once in the constructor, so
 * each replay uses the same arguments until a new instance is created.
 */
package com.lorlerex.profile.presentation.composables;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class AnimatedPanelContent implements Function2 {
    public final Function1 $onChange;
    public final Modifier.Companion $modifier;
    public final HeartSwitchColors $colors;
    public final float $width;
    public final float $heightExpand;
    public final FiniteAnimationSpec $offsetAnimationSpec;
    public final FiniteAnimationSpec $sizeAnimationSpec;
    public final Function4 $label;
    public final MutableInteractionSource $interactionSource;
    /**
     * Changed bitmasks recorded when the call was first made; invoke normalises both and passes
     * them back to HeartSwitch as its last two arguments.
     */
    public final int $dirtyFlags;
    public final int $dirtyFlags1;

    public AnimatedPanelContent(
            Function1 onChange,
            Modifier.Companion modifier,
            HeartSwitchColors colors,
            float width,
            float heightExpand,
            FiniteAnimationSpec offsetAnimationSpec,
            FiniteAnimationSpec sizeAnimationSpec,
            Function4 label,
            MutableInteractionSource interactionSource,
            int dirtyFlags,
            int dirtyFlags1) {
        this.$onChange = onChange;
        this.$modifier = modifier;
        this.$colors = colors;
        this.$width = width;
        this.$heightExpand = heightExpand;
        this.$offsetAnimationSpec = offsetAnimationSpec;
        this.$sizeAnimationSpec = sizeAnimationSpec;
        this.$label = label;
        this.$interactionSource = interactionSource;
        this.$dirtyFlags = dirtyFlags;
        this.$dirtyFlags1 = dirtyFlags1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting the lowest bit, which the Compose runtime reads as a forced run, makes
        // HeartSwitch execute even if no argument changed; for example, a stored mask of 0 becomes
        // 0 | 1 = 1 before updateChangedFlags adjusts it for a restart.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$dirtyFlags | 1);
        // The second mask is normalised without the extra bit; only the first mask is ORed with 1.
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$dirtyFlags1);
        HeartSwitchColors heartSwitchColors = this.$colors;
        Function4 label = this.$label;
        MutableInteractionSource mutableInteractionSource = this.$interactionSource;
        HeartSwitchKt.HeartSwitch(
                this.$onChange,
                this.$modifier,
                heartSwitchColors,
                this.$width,
                this.$heightExpand,
                this.$offsetAnimationSpec,
                this.$sizeAnimationSpec,
                label,
                mutableInteractionSource,
                composer,
                changedFlags,
                changedFlags1);
        // The Kotlin function type expects a Unit result, so invoke returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
