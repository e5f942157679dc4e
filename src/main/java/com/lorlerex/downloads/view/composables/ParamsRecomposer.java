/*
 * Calls DownloadsComposables.DownloadIconButton again with a fixed set of captured arguments, so
 * the button can be composed later with exactly what it was first given. The Integer argument from
 * the composer is read but ignored, and the stored changed flags are used instead.
 */
package com.lorlerex.downloads.view.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamsRecomposer implements Function2 {
    /**
     * Changed flags from the original call; each replay derives its flags from this value, not
     * from the composer's argument.
     */
    public final int changed;
    public final int columnCount;
    public final boolean enabled;
    public final boolean checked;
    public final boolean selected;
    public final int rowCount;
    public final Modifier modifier;
    public final Float weight;
    public final Function0 onClick;

    public ParamsRecomposer(Modifier modifier, int rowCount, int columnCount, boolean enabled, boolean checked, boolean selected, Float weight, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.enabled = enabled;
        this.checked = checked;
        this.selected = selected;
        this.weight = weight;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORs in 1 and passes the result through updateChangedFlags before calling
        // DownloadIconButton. Example: a stored 0 becomes 1 before updateChangedFlags adjusts it.
        DownloadsComposables.DownloadIconButton(this.modifier, this.rowCount, this.columnCount, this.enabled, this.checked, this.selected, this.weight, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
