package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments of one seekControls call so the same call can be replayed when its scope
 * recomposes.
 */
public final class ModifiedControlsComposable implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean visible;
    public final boolean expanded;
    public final boolean locked;
    public final Function1 onChange;
    public final int changedFlags;

    public ModifiedControlsComposable(Modifier modifier, boolean enabled, boolean visible, boolean expanded, boolean locked, Function1 onChange, int changedFlags) {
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
        Function1 onChange = this.onChange;
        MobileMultiviewComposables.seekControls(this.modifier, this.enabled, this.visible, this.expanded, locked, onChange, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
