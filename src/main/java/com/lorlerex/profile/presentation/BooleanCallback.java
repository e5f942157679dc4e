/*
 * Turns one of two targets into a one-argument callback, chosen by kind. Kind 0 passes the Boolean
 * argument to an EditProfileFragmentCallback. Any other kind ignores the argument and sets a
 * MutableState to false.
 */
package com.lorlerex.profile.presentation;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Function1 {
    public final int kind;
    public final Object target;

    public BooleanCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        // The target's type must match the kind, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                ((EditProfileFragmentCallback) this.target).invoke((Boolean) value);
                return Unit.INSTANCE;
            }

            default:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
