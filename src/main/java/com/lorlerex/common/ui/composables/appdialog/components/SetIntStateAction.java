/*
 * Click-style action that stores a fixed int in a MutableIntState and then reports it to a
 * callback, so readers of the state and the callback see the same value.
 */
package com.lorlerex.common.ui.composables.appdialog.components;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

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
                    // The state is written before the callback runs, so a callback that reads the
                    // state already sees the new value.
                    this.state.setIntValue(this.value);
                    callback.invoke(this.value);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.state.setIntValue(this.value);
                    callback.invoke(this.value);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.state.setIntValue(this.value);
                    // This branch reads the number back from the state instead of using the field;
                    // right after the write they match, e.g. 3 is stored and 3 is reported.
                    callback.invoke(this.state.getIntValue());
                    return Unit.INSTANCE;
                }
        }
    }
}
