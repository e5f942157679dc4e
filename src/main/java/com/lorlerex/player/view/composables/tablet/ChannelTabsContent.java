/*
 * Lays out one Material 3 Tab for each entry of the captured list, each half of the given width. A
 * tab is marked selected when the shared selected-index state equals its position. For each
 * position it remembers a click action built from that index, the select callback and the state,
 * then passes a ChannelTabLabel for the same index as the tab's content. The list, width,
 * callback, state and column scope are fixed when the lambda is built, and invoke only reads them.
 */
package com.lorlerex.player.view.composables.tablet;



import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.lorlerex.player.view.composables.mobile.SetIntStateAction;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChannelTabsContent implements Function2 {

    public final List tabs;

    public final float totalWidth;

    public final Function0 onSelect;

    public final MutableIntState selectedIndex;

    public final ColumnScopeInstance columnScope;

    public ChannelTabsContent(List tabs, float totalWidth, Function0 onSelect, MutableIntState selectedIndex, ColumnScopeInstance columnScope) {
        this.tabs = tabs;
        this.totalWidth = totalWidth;
        this.onSelect = onSelect;
        this.selectedIndex = selectedIndex;
        this.columnScope = columnScope;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1177796981, intValue, -1, "com.lorlerex.player.view.composables.tablet.ChannelTabs.<anonymous>.<anonymous> (MultiviewComposableTablet.kt:175)");
            }
            List list = this.tabs;
            int size = list.size();
            // An empty list runs no iterations and emits no tabs. The size is read once, before
            // the loop starts.
            for (int index = 0; index < size; index++) {
                // For example, a totalWidth of 360 makes each tab 180 dp wide, whatever the number
                // of tabs.
                float width = this.totalWidth;
                Function0 onSelect = this.onSelect;
                final MutableIntState mutableIntState = this.selectedIndex;
                // A replace group per iteration gives each tab its own remembered slot, so the
                // action cached for position 0 is never reused for position 1.
                composer.startReplaceGroup(587999529);
                // The non-short-circuit | makes both changed() calls run every time. Each call
                // records its value in the composition, and skipping one would misalign later
                // comparisons.
                boolean changed = composer.changed(index) | composer.changed(onSelect);
                Object remembered = composer.rememberedValue();
                // A new action is built on first composition, when the slot is empty, or when
                // index or onSelect differs from last time. Otherwise the stored action is reused
                // and the Tab sees a stable onClick.
                if (changed || remembered == Composer.Companion_2.getEmpty()) {
                    remembered = new SetIntStateAction(index, onSelect, mutableIntState, 1);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceGroup();
                // each tab takes half of the available width
                TabKt.Tab_wqdebIU(mutableIntState.getIntValue() == index, onClick, SizeKt.width_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(width / 2)), false, ComposableLambdaKt.rememberComposableLambda(-550176853, true, new ChannelTabLabel(list, index, this.columnScope, mutableIntState), composer, 54), null, 0L, 0L, null, composer, 24576, 488);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
