package app.compose;

import androidx.paging.compose.LazyPagingItems;

import com.lorlerex.common.data.models.Playable;

/**
 * Both branches send the item at the captured index to action, whichever Playable invoke receives.
 */
public final class PagingItemAction implements T8.k {

    public final int index;
    public final T8.k action;
    public final LazyPagingItems items;
    public final int caseIndex;

    public PagingItemAction(int index, int caseIndex, T8.k action, LazyPagingItems items) {
        this.caseIndex = caseIndex;
        this.action = action;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast still throws for a non-Playable argument, but the value passed on comes from
        // items.
        Playable playable = (Playable) value;
        switch (caseIndex) {
            case 0: {
                // In Paging, get records the access and can trigger loading nearby pages, unlike
                // peek.
                Object obj = items.get(index);
                action.invoke(obj);
                return H8.p_2.a;
            }
            default: {
                Object obj = items.get(index);
                action.invoke(obj);
                return H8.p_2.a;
            }
        }
    }
}
