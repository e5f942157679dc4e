package antenna;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.data.models.ReminderItem;


import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * Looks up the item at the given index of a lazy list; depending on {@code kind} returns nothing,
 * the index itself or the item's content type.
 */
public final class ListItemAccessor implements Function1 {
    /**
     * Only kinds 5, 8 and 13 return a value. Every other kind returns null, including values above
     * 21.
     */
    public final int kind;
    public final List items;

    /**
     * source is not stored; only items and kind are kept.
     */
    public ListItemAccessor(List items, int kind) {
        this(null, items, kind);
    }

    public ListItemAccessor(Object source, List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object arg) {
        // The index comes from Number.intValue, so a Long or Double is narrowed, for example 2.7
        // becomes 2. A null arg throws NullPointerException.
        switch (kind) {
            case 0:
                {
                    int index = ((Number) arg).intValue();
                    // The item is discarded, but the lookup still runs. Under the List contract,
                    // an index outside 0 to size-1 throws IndexOutOfBoundsException.
                    items.get(index);
                    return null;
                }
            case 1:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 2:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 3:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 4:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 5:
                {
                    int index = ((Number) arg).intValue();
                    // The key is the index itself, for example 4 for the fifth item, so an item's
                    // key changes when it moves to another position.
                    Integer key = index;
                    // The cast throws ClassCastException if the item is not a Playable, even
                    // though the item is not used.
                    Playable playable = (Playable) items.get(index);
                    return key;
                }
            case 6:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 7:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 8:
                {
                    int index = ((Number) arg).intValue();
                    Integer key = index;
                    Playable playable = (Playable) items.get(index);
                    return key;
                }
            case 9:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 10:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 11:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 12:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 13:
                {
                    int index = ((Number) arg).intValue();
                    // Fails with ClassCastException unless the item at this index is a
                    // ReminderItem.
                    return ((ReminderItem) items.get(index)).getContentType();
                }
            case 14:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 15:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 16:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 17:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 18:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 19:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 20:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            case 21:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
            default:
                {
                    int index = ((Number) arg).intValue();
                    items.get(index);
                    return null;
                }
        }
    }

    public ListItemAccessor(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }
}
