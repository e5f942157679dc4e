package com.lorlerex.torbevia;

import com.lorlerex.common.data.models.ui.ErrorItemUI;

/**
 * Forwards an ErrorItemUI to the wrapped callback and returns H8.p_2.a. Every kind behaves the
 * same way, and any other argument type throws ClassCastException.
 */
public final class ErrorItemCallback implements T8.k {
    public final T8.k callback;
    public final int kind;

    public ErrorItemCallback(T8.k callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                ErrorItemUI errorItemUI = (ErrorItemUI) obj;
                callback.invoke(errorItemUI);
                return H8.p_2.a;
            }
            default: {
                ErrorItemUI ui = (ErrorItemUI) obj;
                callback.invoke(ui);
                return H8.p_2.a;
            }
        }
    }
}
