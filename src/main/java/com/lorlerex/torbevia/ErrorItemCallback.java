package com.lorlerex.torbevia;

import com.lorlerex.common.data.models.ui.ErrorItemUI;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards an ErrorItemUI to the wrapped callback and returns Unit.INSTANCE. Every kind behaves the
 * same way, and any other argument type throws ClassCastException.
 */
public final class ErrorItemCallback implements Function1 {
    public final Function1 callback;
    public final int kind;

    public ErrorItemCallback(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                ErrorItemUI errorItemUI = (ErrorItemUI) obj;
                callback.invoke(errorItemUI);
                return Unit.INSTANCE;
            }
            default: {
                ErrorItemUI ui = (ErrorItemUI) obj;
                callback.invoke(ui);
                return Unit.INSTANCE;
            }
        }
    }
}
