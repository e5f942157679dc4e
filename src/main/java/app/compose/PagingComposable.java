package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.paging.compose.LazyPagingItems;

import app.live.tablet.LiveSportsScreen;

/**
 * caseIndex 0 renders LiveSportsContent from LiveSportsScreenKt. Any other value renders the
 * LiveSportsScreen variant with the same items and content.
 */
public final class PagingComposable implements T8.n_2 {
    public final int changedFlags;
    public final LazyPagingItems items;
    public final T8.k content;
    public final int caseIndex;

    public PagingComposable(int changedFlags, int caseIndex, T8.k content, LazyPagingItems items) {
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
                // Unboxing only makes a null Integer throw. Its value is not used.
                integer.intValue();
                // Bit 0 forces recomposition of the restarted call. The stored changedFlags are
                // never modified.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LiveSportsScreenKt.LiveSportsContent(items, content, composer, updateChangedFlags);
                return H8.p_2.a;
            default:
                integer.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LiveSportsScreen.liveSportsContent(items, content, composer, updatedFlags);
                return H8.p_2.a;
        }
    }
}
