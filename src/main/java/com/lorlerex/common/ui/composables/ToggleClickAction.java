package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.MutableState;

/**
 * Every kind does the same thing: report the index, then flip a Boolean state.
 */
public final class ToggleClickAction implements T8.a_2 {
    public final int kind;
    public final T8.k callback;
    public final int index;
    public final MutableState toggleState;

    public ToggleClickAction(int index, int kind, T8.k callback, MutableState toggleState) {
        this.kind = kind;
        this.callback = callback;
        this.index = index;
        this.toggleState = toggleState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Integer num = this.index;
        MutableState mutableState = this.toggleState;
        T8.k clickCallback = this.callback;
        switch (kind) {
            case 0:
                // The callback runs before the flip, so anything it reads from the state is still
                // the old value. The state must hold a non-null Boolean, or unboxing fails.
                clickCallback.invoke(num);
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return H8.p_2.a;
            case 1:
                clickCallback.invoke(num);
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return H8.p_2.a;
            default:
                clickCallback.invoke(num);
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return H8.p_2.a;
        }
    }
}
