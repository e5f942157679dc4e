/*
 * Restart lambda for the live TV list content. It keeps two snapshot lists, an index, a content
 * lambda and the caller's changed flags. When Compose invokes it with a Composer, it calls the
 * content function again with the same arguments. A caseIndex of 0 selects
 * LiveTvScreen.LiveTvContent, and any other value selects LiveTvScreenKt.LiveTvContent.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.live.tablet.LiveTvScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListComposable implements Function2 {
    public final int changedFlags;
    public final SnapshotStateList listA;
    public final SnapshotStateList listB;
    public final int index;
    public final Function2 content;
    public final int caseIndex;

    public ListComposable(SnapshotStateList listA, SnapshotStateList listB, int index, Function2 content, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listA = listA;
        this.listB = listB;
        this.index = index;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // The Integer argument is only null-checked and its value is never read. OR-ing 1
                // into the stored flags marks a forced recompose, so the callee runs instead of
                // skipping. updateChangedFlags then adjusts the mask; for example, stored flags of
                // 4 become 5 before that step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                int listIndex = index;
                Function2 composableLambda = content;

                LiveTvScreen.LiveTvContent(listA, listB, listIndex, composableLambda, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();

                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                int listIndex = index;
                Function2 composableLambda = content;
                LiveTvScreenKt.LiveTvContent(listA, listB, listIndex, composableLambda, composer, updateChangedFlags);

                return Unit.INSTANCE;
            }
        }
    }
}
