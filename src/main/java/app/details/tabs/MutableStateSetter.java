/*
 * Callback that writes its Integer argument into a stored MutableState; both kind branches do the
 * same write.
 */
package app.details.tabs;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MutableStateSetter implements Function1 {
    public final int kind;
    public final MutableState state;

    public MutableStateSetter(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object argument) {
        // A non-Integer argument throws ClassCastException here, and a null one fails on the
        // intValue call before any write happens.
        Integer value = (Integer) argument;
        value.intValue();
        switch (this.kind) {
            case 0:
                this.state.setValue(value);
                return Unit.INSTANCE;
            default:
                this.state.setValue(value);
                return Unit.INSTANCE;
        }
    }
}
