package com.lorlerex.profile.presentation.composables.mobile;

import com.lorlerex.common.data.models.OptionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Turns a boolean into a string-resource call for the captured option.
 */
public final class ToggleStringResAction implements Function1<Boolean, Unit> {
    public final int kind;
    public final Function1 onStringRes;

    public final OptionItem option;

    public ToggleStringResAction(Function1 onStringRes, OptionItem option, int kind) {
        this.kind = kind;
        this.onStringRes = onStringRes;
        this.option = option;
    }

    @Override
    public final Unit invoke(Boolean p1) {
        // All kinds behave the same. The argument must be a non-null Boolean or the unboxing
        // throws.
        switch (kind) {
            case 0:
                boolean it = ((Boolean) p1).booleanValue();
                // true passes the option's string resource, and false passes -1 in its place.
                if (it) {
                    onStringRes.invoke(option.getStringRes());
                } else {
                    onStringRes.invoke(-1);
                }
                return Unit.INSTANCE;
            case 1:
                boolean it2 = ((Boolean) p1).booleanValue();
                if (it2) {
                    onStringRes.invoke(option.getStringRes());
                } else {
                    onStringRes.invoke(-1);
                }
                return Unit.INSTANCE;
            case 2:
                boolean shouldBeVisible = ((Boolean) p1).booleanValue();
                if (shouldBeVisible) {
                    onStringRes.invoke(option.getStringRes());
                } else {
                    onStringRes.invoke(-1);
                }
                return Unit.INSTANCE;
            default:
                boolean it3 = ((Boolean) p1).booleanValue();
                if (it3) {
                    onStringRes.invoke(option.getStringRes());
                } else {
                    onStringRes.invoke(-1);
                }
                return Unit.INSTANCE;
        }
    }
}
