package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Holds the arguments of one seekControls call so the same call can be replayed when its scope
 * recomposes.
 */
public final class ModifiedControlsComposable implements T8.n_2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean visible;
    public final boolean expanded;
    public final boolean locked;
    public final T8.k onChange;
    public final int changedFlags;

    public ModifiedControlsComposable(Modifier modifier, boolean enabled, boolean visible, boolean expanded, boolean locked, T8.k onChange, int changedFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.expanded = expanded;
        this.locked = locked;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // The low bit is set on the saved flags, which Compose reads as a forced re-run. The
        // incoming changed value is only cast, so a non-number throws.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        boolean locked = this.locked;
        T8.k onChange = this.onChange;
        MobileMultiviewComposables.seekControls(this.modifier, this.enabled, this.visible, this.expanded, locked, onChange, (Composer) composer, updatedFlags);
        return H8.p_2.a;
    }
}
