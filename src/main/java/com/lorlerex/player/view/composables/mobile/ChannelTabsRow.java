/*
 * Draws one tab for each TabItemUI in tabs, in list order, with equal weight in the given column
 * scope, and marks a tab selected when its position matches selectedIndex. A click goes through a
 * remembered SetIntStateAction, which writes the tab's position into selectedIndex and then calls
 * onTabClick. The shared int state is therefore read during composition and written by clicks. The
 * whole body is skipped when the caller reports no change and the composer allows skipping.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.ui.TabItemUI;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChannelTabsRow implements Function2 {
    public final List tabs;
    public final ColumnScopeInstance scope;
    public final float spacing;
    public final long containerColor;
    public final long contentColor;
    public final Function0 onTabClick;
    /**
     * Shared with the click actions: this content reads it to mark the selected tab, and each
     * tab's SetIntStateAction writes it.
     */
    public final MutableIntState selectedIndex;

    public ChannelTabsRow(List tabs, ColumnScopeInstance scope, float spacing, long containerColor,
            long contentColor, Function0 onTabClick,
            MutableIntState selectedIndex) {
        this.tabs = tabs;
        this.scope = scope;
        this.spacing = spacing;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.onTabClick = onTabClick;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // Skips only when the low two bits equal 2 (the bit worth 2 set, the bit worth 1 clear)
        // and the composer is skipping; for example, changed 2 skips, while 0 or 3 composes the
        // tabs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1781414133, changed, -1,
                        "com.lorlerex.player.view.composables.mobile.ChannelTabs.<anonymous>.<anonymous> (MultiviewComposableMobile.kt:179)");
            }
            int index = 0;
            for (Object item : tabs) {
                int nextIndex = index + 1;
                // Guards against the position wrapping past Integer.MAX_VALUE into negative
                // values; throwIndexOverflow throws, so the throw null after it is not reached.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                TabItemUI tab = (TabItemUI) item;
                // Weight 1 with fill true gives every tab the same share of the space that the
                // column scope hands out to weighted children.
                Modifier modifier = scope.weight(Modifier.Companion, 1.0F, true);
                // Reading the int state here means a change to selectedIndex recomposes this
                // content and moves the selected mark.
                boolean selected = selectedIndex.getIntValue() == index;
                // The replace group gives the remembered click action its own slot on each pass of
                // the loop, so every tab keeps a separate action.
                composer.startReplaceGroup(21095496);
                boolean invalid = composer.changed(index) | composer.changed(onTabClick);
                Object remembered = composer.rememberedValue();
                // A new action is built only when the index or onTabClick changed or the slot is
                // still empty; otherwise the stored action is reused.
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = new SetIntStateAction(index, onTabClick, selectedIndex, 0);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceGroup();
                // Shifting TabItemUI.$stable left by 3 places its stability bits in the mask slot
                // for the second parameter, tab.
                MobilePlayerControls.TabItem(
                        modifier,
                        tab,
                        selected,
                        spacing,
                        containerColor,
                        contentColor,
                        onClick,
                        composer,
                        TabItemUI.$stable << 3);
                index = nextIndex;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
