/*
 * Zero-argument callback that acts on one shared MutableState, with the action picked by the
 * variant number given to the constructor. Variant 0 sets the state to true, and variants 1 to 4,
 * 10, 11 and 13 set it to false. Variants 5 and 12, and any number not listed (negative ones
 * included), flip the current Boolean. Variants 6 to 9 return the current Boolean, and 14 and 15
 * return the value as an int. Writes go through setValue, so Compose code that reads the state
 * sees the change.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanStateLambda implements Function0 {
    public final MutableState state;
    public final int variant;

    public BooleanStateLambda(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                // Reads and then writes the same state, so two calls in a row return it to its
                // starting value. The state must already hold a non-null Boolean, or the cast or
                // the unboxing throws.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 6:
                // The primitive is boxed back into a Boolean for the Object return type. Nothing
                // is written here.
                return ((Boolean) this.state.getValue()).booleanValue();
            case 7:
                return ((Boolean) this.state.getValue()).booleanValue();
            case 8:
                return ((Boolean) this.state.getValue()).booleanValue();
            case 9:
                return ((Boolean) this.state.getValue()).booleanValue();
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                // These variants read the state as a Number, so they expect a numeric state. A
                // state holding a Boolean would fail this cast.
                return ((Number) this.state.getValue()).intValue();
            case 15:
                return ((Number) this.state.getValue()).intValue();
            default:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
