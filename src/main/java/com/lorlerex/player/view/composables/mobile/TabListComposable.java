/*
 * Re-runs the ChannelTabs composable with ten captured values plus the saved changed mask, and
 * variant picks the mobile or tablet implementation. The three SnapshotStateLists (items, selected
 * and highlighted) are passed as the same objects on each run, so changes made through them are
 * seen by both the caller and ChannelTabs. Only the Composer argument is read.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import com.lorlerex.player.view.composables.tablet.MultiviewComposableTablet;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabListComposable implements Function2 {
    // 0 = mobile layout, otherwise tablet layout
    public final int variant;
    public final Modifier modifier;
    public final float leading;
    public final boolean enabled;
    /**
     * Snapshot list handed over as is, without copying, on each run.
     */
    public final SnapshotStateList items;
    public final SnapshotStateList selected;
    public final SnapshotStateList highlighted;
    public final List tabs;
    public final Function2 onSelect;
    public final Function0 onClick;
    /**
     * Single-argument content lambda passed straight through to ChannelTabs.
     */
    public final Function1 content;
    public final int changed;

    public TabListComposable(Modifier modifier, float leading, boolean enabled, SnapshotStateList items,
            SnapshotStateList selected, SnapshotStateList highlighted, List tabs, Function2 onSelect,
            Function0 onClick, Function1 content, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.leading = leading;
        this.enabled = enabled;
        this.items = items;
        this.selected = selected;
        this.highlighted = highlighted;
        this.tabs = tabs;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
    }

    /**
     * The lowest bit is ORed in before updateChangedFlags, so each re-run is forced; a saved mask
     * of 0 is handed over as 1.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        switch (variant) {
            case 0:
                MobilePlayerControls.ChannelTabs(modifier, leading, enabled, items, selected, highlighted, tabs, onSelect,
                        onClick,
                        content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                MultiviewComposableTablet.ChannelTabs(modifier, leading, enabled, items, selected, highlighted, tabs,
                        onSelect,
                        onClick,
                        content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
