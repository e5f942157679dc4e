package profiles.tablet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorlerex.common.data.models.ui.ProfileItemUI;

/**
 * Both kinds hand the captured item to onSelect. ProfileItemsLambda builds it with kind 0 for the
 * list branch and 1 for the grid branch.
 */
public final class ProfileItemAction implements Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final ProfileItemUI item;

    public ProfileItemAction(Function1 onSelect, ProfileItemUI item, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
