/*
 * Shared Boolean callback that only unboxes its argument, so an argument that is not a Boolean
 * throws ClassCastException.
 */
package com.lorlerex.profile.presentation.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpBooleanCallback implements Function1 {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }

}
