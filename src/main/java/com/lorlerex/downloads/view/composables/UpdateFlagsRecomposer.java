/*
 * Calls a composable from DownloadsChildScreenKt again with captured arguments. Kind 0 calls
 * DownloadsChildScreen and any other kind calls DownloadsContent, both with the same state,
 * content, item click and three-argument action. The composer's Integer argument is ignored in
 * favour of the stored changed flags, which are ORed with 1 and passed through updateChangedFlags.
 */
package com.lorlerex.downloads.view.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class UpdateFlagsRecomposer implements Function2 {
    /**
     * Three-argument callback, passed last to either target.
     */
    public final Function3 action;
    public final int changed;
    public final Function2 content;
    public final int kind;
    public final Function2 onItemClick;
    public final State state;

    /**
     * changed must hold the flags of the original call, since every invocation derives its flags
     * from it.
     */
    public UpdateFlagsRecomposer(State state, Function2 content, Function2 onItemClick, Function3 action, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.content = content;
        this.onItemClick = onItemClick;
        this.action = action;
        this.changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                State state = this.state;
                Function2 content = this.content;
                Function2 onItemClick = this.onItemClick;
                Function3 action = this.action;
                // Example: a stored changed of 0 becomes 1 before updateChangedFlags adjusts it;
                // the same applies in the other branch.
                DownloadsChildScreenKt.DownloadsChildScreen(state, content, onItemClick, action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                State state2 = this.state;
                Function2 content2 = this.content;
                Function2 onItemClick2 = this.onItemClick;
                Function3 action2 = this.action;
                DownloadsChildScreenKt.DownloadsContent(state2, content2, onItemClick2, action2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
