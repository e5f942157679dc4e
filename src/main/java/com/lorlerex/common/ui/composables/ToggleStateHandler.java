/*
 * Click callback that flips a Boolean MutableState, but only when the action flag given at
 * construction is true; otherwise every click is ignored.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.MutableState;

import callbacks.ClickCallback;
import kotlin.Unit;


public final class ToggleStateHandler implements ClickCallback {
    public final boolean action;
    public final MutableState delegate;
    /**
     * Picks how the current value is read: 0 reads it through isMenuExpanded, 1 through
     * isMenuOpen, and any other value by casting the state's value to Boolean.
     */
    public final int kind;

    public ToggleStateHandler(boolean action, MutableState mutableState, int kind) {
        this.kind = kind;
        this.action = action;
        this.delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                // The Boolean argument unboxed above is not used; the new value is the inverse of
                // the current state, read back through the helper.
                if (this.action) {
                    this.delegate.setValue(Boolean.valueOf(!SeasonDropDownKt.isMenuExpanded(this.delegate)));
                }
                return Unit.INSTANCE;
            case 1:
                ((Boolean) obj).booleanValue();
                if (this.action) {
                    this.delegate.setValue(Boolean.valueOf(!SeasonDropDownKt.isMenuOpen(this.delegate)));
                }
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).getClass();
                if (this.action) {
                    this.delegate.setValue(Boolean.valueOf(!((Boolean) this.delegate.getValue()).booleanValue()));
                }
                return Unit.INSTANCE;
        }
    }
}
