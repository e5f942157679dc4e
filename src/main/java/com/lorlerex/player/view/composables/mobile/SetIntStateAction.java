/*
 * Click action that writes a fixed int into a shared MutableIntState and then runs onClick; both
 * variants behave the same.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetIntStateAction implements Function0 {
    public final int variant;
    public final int value;
    public final Function0 onClick;
    public final MutableIntState state;

    public SetIntStateAction(int value, Function0 onClick, MutableIntState state, int variant) {
        this.variant = variant;
        this.value = value;
        this.onClick = onClick;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // The state is set before onClick, so the callback already sees the new value; for
                // example, value 3 leaves the state at 3 when onClick runs.
                state.setIntValue(value);
                onClick.invoke();
                return Unit.INSTANCE;
            default:
                state.setIntValue(value);
                onClick.invoke();
                return Unit.INSTANCE;
        }
    }
}
