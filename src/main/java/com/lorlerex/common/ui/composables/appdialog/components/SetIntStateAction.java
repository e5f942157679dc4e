package com.lorlerex.common.ui.composables.appdialog.components;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Action that stores a fixed value in state and then reports it to callback.
 */
public final class SetIntStateAction implements Function0 {
    public final int variant;
    public final int value;
    public final Function1 callback;
    public final MutableIntState state;

    public SetIntStateAction(int value, Function1 callback, MutableIntState state, int variant) {
        this.variant = variant;
        this.value = value;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    MutableIntState state = this.state;
                    int value = this.value;
                    // State is written first, so the callback already sees the new value if it
                    // reads state.
                    state.setIntValue(value);
                    Integer integer = value;
                    callback.invoke(integer);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MutableIntState state = this.state;
                    int value = this.value;
                    state.setIntValue(value);
                    Integer integer = value;
                    callback.invoke(integer);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableIntState state = this.state;
                    state.setIntValue(this.value);
                    // This branch reads the value back from state rather than reusing this.value.
                    Integer integer = state.getIntValue();
                    callback.invoke(integer);
                    return Unit.INSTANCE;
                }
        }
    }
}
