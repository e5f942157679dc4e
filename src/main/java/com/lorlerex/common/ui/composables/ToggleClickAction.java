/*
 * Click handler that reports its stored index to a callback and then flips a shared boolean state.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleClickAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final int index;
    /**
     * Must hold a non-null Boolean, because the flip unboxes it and would throw on null or on
     * another type.
     */
    public final MutableState toggleState;

    public ToggleClickAction(int index, int kind, Function1 callback, MutableState toggleState) {
        this.kind = kind;
        this.callback = callback;
        this.index = index;
        this.toggleState = toggleState;
    }

    @Override
    public final Object invoke() {
        // All kinds behave the same, so kind does not change what a click does.
        switch (kind) {
            case 0:
                // The callback runs before the flip, so anything inside it that reads toggleState
                // sees the value from before the click. The int index is boxed to Integer here.
                this.callback.invoke(this.index);
                // Reads and then writes the state in two steps. For example, false becomes true on
                // one click and returns to false on the next.
                this.toggleState.setValue(Boolean.valueOf(!((Boolean) this.toggleState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.index);
                this.toggleState.setValue(Boolean.valueOf(!((Boolean) this.toggleState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.index);
                this.toggleState.setValue(Boolean.valueOf(!((Boolean) this.toggleState.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
