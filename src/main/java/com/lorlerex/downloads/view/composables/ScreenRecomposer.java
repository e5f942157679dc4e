/*
 * Calls one of two DownloadsComposables screens again with captured arguments. Kind 0 calls
 * DownloadsParentScreen and any other kind calls DownloadsContent, each with the same state, two
 * content lambdas and select callback.
 */
package com.lorlerex.downloads.view.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposer implements Function2 {
    public final Function2 content;
    public final Function2 content2;
    public final int kind;
    public final Function1 onSelect;
    public final State state;
    /**
     * Flags of the original call; both branches rebuild their flags from this value.
     */
    public final int changed;

    public ScreenRecomposer(State state, Function2 content, Function1 onSelect, Function2 content2, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.content = content;
        this.onSelect = onSelect;
        this.content2 = content2;
        this.changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // changed | 1 goes through updateChangedFlags before the call. Example: a stored 4
                // becomes 5 first.
                DownloadsComposables.DownloadsParentScreen(this.state, this.content, this.onSelect, this.content2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                DownloadsComposables.DownloadsContent(this.state, this.content, this.onSelect, this.content2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
