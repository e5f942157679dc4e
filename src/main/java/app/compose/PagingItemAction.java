package app.compose;

import androidx.paging.compose.LazyPagingItems;

import com.lorlerex.common.data.models.Playable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Both branches send the item at the captured index to action, whichever Playable invoke receives.
 */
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
        // The cast still throws for a non-Playable argument, but the value passed on comes from
        // items.
        Playable playable = (Playable) value;
        switch (caseIndex) {
            case 0: {
                // In Paging, get records the access and can trigger loading nearby pages, unlike
                // peek.
                Object obj = items.get(index);
                action.invoke(obj);
                return Unit.INSTANCE;
            }
            default: {
                Object obj = items.get(index);
                action.invoke(obj);
                return Unit.INSTANCE;
            }
        }
    }
}
