/*
 * Renders the label for one channel tab inside a column. It looks up the tab at its index in the
 * captured list and takes the primary text colour resource when the shared selected-index state
 * equals that index, otherwise the secondary one. It then draws the name as centred, title-size
 * text. Because the selected index is read during composition, a change of selection recomposes
 * the label and swaps its colour. Skipping and tracing follow the same changed-mask check as the
 * other lambdas.
 */
package com.lorlerex.player.view.composables.tablet;



import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.l;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.TextAlign;

import com.lorlerex.common.data.models.ui.TabItemUI;
import com.lorlerex.common.extensions.ThemeTypographyKt;

import cy.com.cyta.cytavisiongo.R;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.ColorResources_androidKt;

public final class ChannelTabLabel implements Function2 {

    public final List tabs;

    /**
     * Position of this tab in tabs; it is also the value selectedIndex must hold for the label to
     * appear selected.
     */
    public final int index;

    public final ColumnScopeInstance columnScope;

    /**
     * Selection state shared with the tab row; this class only reads it and never writes it.
     */
    public final MutableIntState selectedIndex;

    public ChannelTabLabel(List tabs, int index, ColumnScopeInstance columnScope, MutableIntState selectedIndex) {
        this.tabs = tabs;
        this.index = index;
        this.columnScope = columnScope;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits equal 2 and the composer reports it may
        // skip.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-550176853, intValue, -1, "com.lorlerex.player.view.composables.tablet.ChannelTabs.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MultiviewComposableTablet.kt:179)");
            }
            // List.get throws IndexOutOfBoundsException if tabs holds no more than index entries
            // when this runs.
            String name = ((TabItemUI) this.tabs.get(this.index)).getName();
            // For example, selectedIndex 1 with index 1 gives textColorPrimary, while the label at
            // index 0 gets textColorSecondary.
            long textColor = this.selectedIndex.getIntValue() == this.index ? ColorResources_androidKt.colorResource(R.color.textColorPrimary, composer, 0) : ColorResources_androidKt.colorResource(R.color.textColorSecondary, composer, 0);
            long titleTextSize = ThemeTypographyKt.getTitleTextSize();
            int center = TextAlign.Companion.getCenter_e0LSkKk();
            Modifier.Companion companion = Modifier.Companion_2;
            TextKt.Text__4IGK_g(name, l.a(this.columnScope, companion, 1.0f, false, 2, null), textColor, titleTextSize, null, null, ThemeTypographyKt.mediumFontFamily, 0L, null, TextAlign.box_impl(center), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130480);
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
