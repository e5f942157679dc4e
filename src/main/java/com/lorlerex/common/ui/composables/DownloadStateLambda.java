/*
 * Restart callback that runs RibbonsContentKt.ribbonsContent again with the list, enabled flag,
 * title, slot lambdas and callbacks captured when it was built. The Composer arrives as the first
 * invoke argument, and the second is ignored. The variant field picks a switch branch, but both
 * branches copy the same fields into locals and make the same call. The result is therefore the
 * same for any variant.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DownloadStateLambda implements Function2 {
    public final Function0 onCancel;
    public final Function1 onClick;
    public final int changed;
    public final boolean enabled;
    public final SnapshotStateList list;
    public final int variant;
    public final Function3 text;
    public final String title;
    public final Function2 trailing;

    /**
     * The parameter order differs from the field order, with variant last after the change flags,
     * so callers must follow this signature rather than the field list.
     */
    public DownloadStateLambda(SnapshotStateList list, boolean enabled, String title, Function3 text, Function1 onClick, Function0 onCancel, Function2 trailing, int changed, int variant) {
        this.variant = variant;
        this.list = list;
        this.enabled = enabled;
        this.title = title;
        this.text = text;
        this.onClick = onClick;
        this.onCancel = onCancel;
        this.trailing = trailing;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every variant value, including unexpected ones, reaches one of the two branches, so
        // ribbonsContent is called on every invoke.
        switch (this.variant) {
            case 0:
                SnapshotStateList list = this.list;
                boolean enabled = this.enabled;
                String title = this.title;
                Function3 text = this.text;
                Function1 onClick = this.onClick;
                Function0 onCancel = this.onCancel;
                Function2 trailing = this.trailing;
                Composer composer = (Composer) obj;
                // Bit 1 is OR-ed into the captured change flags so the restarted call recomposes
                // rather than skipping. updateChangedFlags then adjusts them for this new call.
                RibbonsContentKt.ribbonsContent(list, enabled, title, text, onClick, onCancel, trailing, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                SnapshotStateList list2 = this.list;
                boolean enabled2 = this.enabled;
                String title2 = this.title;
                Function3 text2 = this.text;
                Function1 onClick2 = this.onClick;
                Function0 onCancel2 = this.onCancel;
                Function2 trailing2 = this.trailing;
                Composer composer2 = (Composer) obj;
                RibbonsContentKt.ribbonsContent(list2, enabled2, title2, text2, onClick2, onCancel2, trailing2, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
