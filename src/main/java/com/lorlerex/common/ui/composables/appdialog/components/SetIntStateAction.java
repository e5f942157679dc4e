package com.lorlerex.common.ui.composables.appdialog.components;

import androidx.compose.runtime.MutableIntState;

/**
 * Action that stores a fixed value in state and then reports it to callback.
 */
public final class SetIntStateAction implements T8.a_2 {
    public final int variant;
    public final int value;
    public final T8.k callback;
    public final MutableIntState state;

    public SetIntStateAction(int value, T8.k callback, MutableIntState state, int variant) {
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
                    return H8.p_2.a;
                }
            case 1:
                {
                    MutableIntState state = this.state;
                    int value = this.value;
                    state.setIntValue(value);
                    Integer integer = value;
                    callback.invoke(integer);
                    return H8.p_2.a;
                }
            default:
                {
                    MutableIntState state = this.state;
                    state.setIntValue(this.value);
                    // This branch reads the value back from state rather than reusing this.value.
                    Integer integer = state.getIntValue();
                    callback.invoke(integer);
                    return H8.p_2.a;
                }
        }
    }
}
