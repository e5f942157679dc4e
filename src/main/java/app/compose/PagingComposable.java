/*
 * Restart lambda for the live sports list content, which takes LazyPagingItems and a one-argument
 * callback. A caseIndex of 0 calls LiveSportsScreenKt.LiveSportsContent again, and any other value
 * calls LiveSportsScreen.liveSportsContent. Both get forced changed flags from updateChangedFlags.
 * The constructor takes flags and index first, which differs from the field order.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.paging.compose.LazyPagingItems;

import app.live.tablet.LiveSportsScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PagingComposable implements Function2 {
    public final int changedFlags;
    public final LazyPagingItems items;
    public final Function1 content;
    public final int caseIndex;

    public PagingComposable(int changedFlags, int caseIndex, Function1 content, LazyPagingItems items) {
        this.caseIndex = caseIndex;
        this.items = items;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) first;
        Integer integer = (Integer) second;
        switch (caseIndex) {
            case 0:
                // Unboxing the Integer serves only as a null check and its value is discarded. A
                // null second argument throws NullPointerException.
                integer.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LiveSportsScreenKt.LiveSportsContent(items, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                integer.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LiveSportsScreen.liveSportsContent(items, content, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
