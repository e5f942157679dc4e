/*
 * Draws one tab's name as centred Material 3 text in the subtitle text size and the medium font
 * family. The colour is one of two captured colours, chosen by whether the tab is selected. invoke
 * skips its body through skipToGroupEnd when the changed mask and the composer allow it. It
 * brackets the drawing with trace events only while tracing is active.
 */
package com.lorlerex.player.view.composables.mobile;



import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.TextAlign;

import com.lorlerex.common.data.models.ui.TabItemUI;
import com.lorlerex.common.extensions.ThemeTypographyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabItemText implements Function2 {
    public final TabItemUI tabItem;
    public final boolean selected;

    /**
     * Colour as a packed long, used when selected is true; with selected false, unselectedColor is
     * drawn instead.
     */
    public final long selectedColor;

    public final long unselectedColor;

    public final Modifier modifier;

    public TabItemText(TabItemUI tabItem, boolean selected, long selectedColor, long unselectedColor, Modifier modifier) {
        this.tabItem = tabItem;
        this.selected = selected;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits equal 2 and getSkipping() is true. For
        // example, mask 2 with a skipping composer jumps to skipToGroupEnd, while masks 0 or 1
        // always draw.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1700429709, intValue, -1, "com.lorlerex.player.view.composables.mobile.TabItem.<anonymous> (MultiviewComposableMobile.kt:389)");
            }
            // Selection changes only the colour; the size, font and centring stay the same for
            // every tab.
            TextKt.Text__4IGK_g(this.tabItem.getName(), this.modifier, this.selected ? this.selectedColor : this.unselectedColor, ThemeTypographyKt.getSubtitleTextSize(), null, null, ThemeTypographyKt.mediumFontFamily, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130480);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                // Both returns yield Unit; the early one just follows closing the trace section.
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
