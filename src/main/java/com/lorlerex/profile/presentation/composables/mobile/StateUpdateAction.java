/*
 * Deferred action over one MutableState, with two modes fixed by the constructor. The callback
 * form reads the state and hands its value to the callback. The string form writes the stored
 * string into the state.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateUpdateAction implements Function0 {
    public final int kind;
    /**
     * Holds a Function1 when kind is 0 and a String when kind is 1, and the casts in invoke rely
     * on this pairing.
     */
    public final Object callbackOrValue;

    public final MutableState state;

    public StateUpdateAction(MutableState state, Function1 callback) {
        this.kind = 0;
        this.callbackOrValue = callback;
        this.state = state;
    }

    public StateUpdateAction(MutableState state, String value) {
        this.kind = 1;
        this.state = state;
        this.callbackOrValue = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Read when the action runs, so the callback gets the current value.
                Object value = state.getValue();
                ((Function1) callbackOrValue).invoke(value);
                return Unit.INSTANCE;
            default:
                state.setValue((String) callbackOrValue);
                return Unit.INSTANCE;
        }
    }
}
