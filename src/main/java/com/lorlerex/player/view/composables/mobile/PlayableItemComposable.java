/*
 * Re-runs a ChannelItem composable for one playable, together with its three flags and two
 * callbacks, and variant picks the mobile or tablet implementation. The six captured values are
 * passed in the order they are stored. Only the Composer argument is read, and the saved changed
 * mask is reused on every run.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.player.view.composables.tablet.MultiviewComposableTablet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayableItemComposable implements Function2 {
    // 0 = mobile layout, otherwise tablet layout
    public final int variant;
    public final Playable playable;
    public final boolean selected;
    public final boolean enabled;
    public final boolean highlighted;
    public final Function2 onSelect;
    public final Function1 onClick;
    /**
     * Changed-flags mask from the original ChannelItem call; each restart derives its flags from
     * this value rather than from the invoke arguments.
     */
    public final int changed;

    public PlayableItemComposable(Playable playable, boolean selected, boolean enabled, boolean highlighted,
            Function2 onSelect, Function1 onClick, int changed, int variant) {
        this.variant = variant;
        this.playable = playable;
        this.selected = selected;
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * Setting the lowest bit before updateChangedFlags makes each restart a forced recomposition
     * of that single item; for a saved mask of 6, the value given to updateChangedFlags is 7.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        switch (variant) {
            case 0:
                MobilePlayerControls.ChannelItem(playable, selected, enabled, highlighted, onSelect, onClick, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                MultiviewComposableTablet.ChannelItem(playable, selected, enabled, highlighted, onSelect, onClick, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
