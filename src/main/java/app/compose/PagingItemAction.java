/*
 * Click callback for a paged list item. It ignores the Playable it receives, reads the item at the
 * captured index from LazyPagingItems again, and passes that item to action. Both caseIndex
 * branches do the same thing.
 */
package app.compose;

import androidx.paging.compose.LazyPagingItems;

import com.lorlerex.common.data.models.Playable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PagingItemAction implements Function1<Playable, Unit> {

    public final int index;
    public final Function1 action;
    public final LazyPagingItems items;
    public final int caseIndex;

    public PagingItemAction(int index, int caseIndex, Function1 action, LazyPagingItems items) {
        this.caseIndex = caseIndex;
        this.action = action;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Unit invoke(Playable value) {
        switch (caseIndex) {
            case 0: {
                // items.get returns null for a placeholder that is not yet loaded, and action then
                // receives null.
                action.invoke(items.get(index));
                return Unit.INSTANCE;
            }
            default: {
                action.invoke(items.get(index));
                return Unit.INSTANCE;
            }
        }
    }
}
