/*
 * Re-runs the mobile TabItem composable with the captured modifier, tab, selection flag,
 * elevation, both colors and click action. Only the Composer argument is read.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.ui.TabItemUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabItemComposable implements Function2 {
    public final Modifier modifier;
    public final TabItemUI tab;
    public final boolean selected;
    public final float elevation;
    public final long contentColor;
    public final long containerColor;
    public final Function0 onClick;
    /**
     * Changed mask from the original TabItem call, reused on each re-run.
     */
    public final int changed;

    public TabItemComposable(Modifier modifier, TabItemUI tab, boolean selected, float elevation, long contentColor,
            long containerColor, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.tab = tab;
        this.selected = selected;
        this.elevation = elevation;
        this.contentColor = contentColor;
        this.containerColor = containerColor;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * Arguments go to TabItem in the order they are stored; the lowest bit is set before
     * updateChangedFlags, so the re-run is forced.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        MobilePlayerControls.TabItem(modifier, tab, selected, elevation, contentColor, containerColor, onClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
