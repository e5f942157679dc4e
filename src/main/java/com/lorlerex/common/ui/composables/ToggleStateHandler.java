package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.MutableState;

import callbacks.ClickCallback;
import kotlin.Unit;


/**
 * Click handler that flips a Boolean held in state, but only when action is true; otherwise a
 * click does nothing.
 */
public final class ToggleStateHandler implements ClickCallback {
    public final boolean action;
    public final MutableState delegate;
    public final int kind;

    public ToggleStateHandler(boolean action, MutableState mutableState, int kind) {
        this.kind = kind;
        this.action = action;
        this.delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState mutableState;
        // Kind 0 reads the current value through isMenuExpanded, kind 1 through isMenuOpen, and
        // any other kind straight from the state, which must then hold a non-null Boolean.
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                if (this.action) {
                    MutableState mutableState2 = this.delegate;
                    mutableState2.setValue(Boolean.valueOf(!SeasonDropDownKt.isMenuExpanded(mutableState2)));
                }
                return Unit.INSTANCE;
            case 1:
                ((Boolean) obj).booleanValue();
                if (this.action) {
                    MutableState mutableState3 = this.delegate;
                    mutableState3.setValue(Boolean.valueOf(!SeasonDropDownKt.isMenuOpen(mutableState3)));
                }
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).getClass();
                if (this.action) {
                    mutableState = this.delegate;
                    mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                }
                return Unit.INSTANCE;
        }
    }
}
