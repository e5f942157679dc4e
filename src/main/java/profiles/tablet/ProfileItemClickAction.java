/*
 * Holds one profile item and hands it to onSelect when invoked, returning Unit.
 */
package profiles.tablet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorlerex.common.data.models.ui.ProfileItemUI;

/**
 * Every kind makes the identical call, so kind does not change behavior. Any int is accepted.
 */
public final class ProfileItemClickAction implements Function0 {
    public final int kind;
    /**
     * onSelect must accept a ProfileItemUI, since that is the only value ever passed to it.
     */
    public final Function1 onSelect;
    public final ProfileItemUI item;

    /**
     * No argument is checked, so a null onSelect throws only once invoke runs, and a null item is
     * passed on as it is.
     */
    public ProfileItemClickAction(Function1 onSelect, ProfileItemUI item, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Each call sends the same stored item, so repeated clicks deliver the same reference.
        switch (this.kind) {
            case 0:
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
            case 4:
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
            case 5:
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
            case 6:
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
