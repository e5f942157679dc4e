/*
 * Click handler that passes its stored OptionItem to onSelect and returns Unit.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import com.lorlerex.common.data.models.OptionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OptionSelectAction implements Function0 {
    /**
     * Picks a branch in invoke, but every branch makes the same call, so any value behaves the
     * same.
     */
    public final int kind;
    public final Function1 onSelect;

    public final OptionItem option;

    public OptionSelectAction(Function1 onSelect, OptionItem option, int kind) {
        this.kind = kind;

        this.onSelect = onSelect;
        this.option = option;
    }

    @Override
    public final Object invoke() {
        // For example, kind 1 and kind 7 both call onSelect with option exactly once.
        switch (kind) {
            case 0:
                onSelect.invoke(option);
                return Unit.INSTANCE;
            case 1:
                onSelect.invoke(option);
                return Unit.INSTANCE;
            case 2:
                onSelect.invoke(option);
                return Unit.INSTANCE;
            default:
                onSelect.invoke(option);
                return Unit.INSTANCE;
        }
    }
}
