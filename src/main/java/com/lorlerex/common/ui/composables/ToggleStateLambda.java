/*
 * Zero-argument callback over two MutableStates, flag and pending, with the action picked by
 * variant. Variants 0 and 1 flip flag and set pending to true. Variant 2 returns true when flag is
 * true or pending is anything other than TRUE. Variant 3, and any number not listed, reset flag to
 * false and pending to null.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateLambda implements Function0 {
    public final MutableState flag;
    public final MutableState pending;
    public final int variant;

    public ToggleStateLambda(MutableState flag, MutableState pending, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.pending = pending;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Flag must hold a non-null Boolean for the cast and unboxing. Pending is then set
                // to true on every flip, whatever value it held before.
                this.flag.setValue(Boolean.valueOf(!((Boolean) this.flag.getValue()).booleanValue()));
                this.pending.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.flag.setValue(Boolean.valueOf(!((Boolean) this.flag.getValue()).booleanValue()));
                this.pending.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                // Boolean.TRUE.equals accepts null, so pending may be null here, while flag must
                // hold a Boolean. For example, flag false with pending TRUE gives false, and flag
                // false with pending null gives true.
                return Boolean.valueOf(((Boolean) this.flag.getValue()).booleanValue() || !Boolean.TRUE.equals(this.pending.getValue()));
            case 3:
                this.flag.setValue(Boolean.FALSE);
                // Pending is cleared to null rather than false. Variant 2 treats null the same as
                // any other value that is not TRUE.
                this.pending.setValue(null);
                return Unit.INSTANCE;
            default:
                this.flag.setValue(Boolean.FALSE);
                this.pending.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
