/*
 * Switch handler that turns a Boolean into a string-resource id for onStringRes. true passes the
 * option's string resource and false passes -1.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import com.lorlerex.common.data.models.OptionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleStringResAction implements Function1<Boolean, Unit> {
    /**
     * Picks a branch in invoke, but all four branches are identical, so any value behaves the
     * same.
     */
    public final int kind;
    public final Function1 onStringRes;

    public final OptionItem option;

    public ToggleStringResAction(Function1 onStringRes, OptionItem option, int kind) {
        this.kind = kind;
        this.onStringRes = onStringRes;
        this.option = option;
    }

    @Override
    public final Unit invoke(Boolean enabled) {
        switch (kind) {
            case 0:
                // Unboxes enabled, so a null Boolean throws NullPointerException. For example,
                // false calls onStringRes with -1, and true calls it with option.getStringRes().
                if (enabled) {
                    onStringRes.invoke(option.getStringRes());
                } else {
                    onStringRes.invoke(-1);
                }
                return Unit.INSTANCE;
            case 1:
                if (enabled) {
                    onStringRes.invoke(option.getStringRes());
                } else {
                    onStringRes.invoke(-1);
                }
                return Unit.INSTANCE;
            case 2:
                if (enabled) {
                    onStringRes.invoke(option.getStringRes());
                } else {
                    onStringRes.invoke(-1);
                }
                return Unit.INSTANCE;
            default:
                if (enabled) {
                    onStringRes.invoke(option.getStringRes());
                } else {
                    onStringRes.invoke(-1);
                }
                return Unit.INSTANCE;
        }
    }
}
