/*
 * Forwards an Integer to a wrapped one-argument callback and returns Unit; both variants behave
 * the same.
 */
package com.lorlerex.common.ui.composables.appdialog.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAdapter implements Function1 {
    public final int variant;
    public final Function1 callback;

    public IntCallbackAdapter(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        Integer integer = (Integer) value;
        // The cast plus getClass make a null or non-Integer argument fail here, before the
        // callback is reached.
        integer.getClass();
        switch (variant) {
            case 0:
                {
                    callback.invoke(integer);
                    return Unit.INSTANCE;
                }
            default:
                {
                    callback.invoke(integer);
                    return Unit.INSTANCE;
                }
        }
    }
}
