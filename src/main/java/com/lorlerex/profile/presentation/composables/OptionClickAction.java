/*
 * Click callback that hands a stored OptionItem to a stored selection function. Every branch of
 * invoke, the default included, makes the same call, so any int value of classId gives the same
 * result.
 */
package com.lorlerex.profile.presentation.composables;

import com.lorlerex.common.data.models.OptionItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OptionClickAction implements Function0 {
    /**
     * Read only to choose a branch in invoke.
     */
    public final int classId;
    public final Function1 onSelect;
    public final OptionItem option;

    public OptionClickAction(Function1 onSelect, OptionItem option, int classId) {
        this.classId = classId;
        this.onSelect = onSelect;
        this.option = option;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.onSelect.invoke(this.option);
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(this.option);
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke(this.option);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.option);
                return Unit.INSTANCE;
        }
    }

}
