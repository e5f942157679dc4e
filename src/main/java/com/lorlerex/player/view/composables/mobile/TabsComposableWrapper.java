/*
 * Re-runs the ChannelsList composable with the captured modifier, enabled flag, item list,
 * selection list, leading content and select callback, and variant picks the mobile or tablet
 * layout. Only the Composer argument is read, and the saved changed mask is reused every time.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import com.lorlerex.player.view.composables.tablet.MultiviewComposableTablet;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabsComposableWrapper implements Function2 {
    // 0 = mobile layout, otherwise tablet layout
    public final int variant;
    public final Modifier modifier;
    public final boolean enabled;
    public final List items;
    public final SnapshotStateList selected;
    public final Function2 leading;
    public final Function1 onSelect;
    /**
     * Changed mask from the original ChannelsList call, replayed on each re-run.
     */
    public final int changed;

    public TabsComposableWrapper(Modifier modifier, boolean enabled, List items, SnapshotStateList selected,
            Function2 leading, Function1 onSelect, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.enabled = enabled;
        this.items = items;
        this.selected = selected;
        this.leading = leading;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    /**
     * Setting the lowest bit before updateChangedFlags forces the re-run; the selection list is
     * passed as the same object, so both layouts read the shared selection.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        switch (variant) {
            case 0:
                MobilePlayerControls.ChannelsList(modifier, enabled, items, selected, leading, onSelect, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                MultiviewComposableTablet.ChannelsList(modifier, enabled, items, selected, leading, onSelect, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
