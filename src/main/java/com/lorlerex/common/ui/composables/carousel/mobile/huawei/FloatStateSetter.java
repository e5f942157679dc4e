/*
 * Stores the first Float argument into a MutableFloatState and returns Unit; the second Float is
 * unboxed and discarded.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatStateSetter implements Function2 {
    public final int kind;
    public final MutableFloatState state;

    public FloatStateSetter(MutableFloatState mutableFloatState, int kind) {
        this.kind = kind;
        this.state = mutableFloatState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null first argument throws before the state changes.
        float floatValue = ((Float) obj).floatValue();
        ((Float) obj2).floatValue();
        // Both branches perform the same write, so kind does not change the outcome.
        switch (kind) {
            case 0:
                this.state.setFloatValue(floatValue);
                return Unit.INSTANCE;
            default:
                this.state.setFloatValue(floatValue);
                return Unit.INSTANCE;
        }
    }
}
