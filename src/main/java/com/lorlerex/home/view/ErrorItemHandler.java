package com.lorlerex.home.view;

import core.Unit;
import functions.ValueCallback;

import com.lorlerex.common.data.models.ui.ErrorItemUI;

public final class ErrorItemHandler implements ValueCallback {
    public final int actionKind;
    public final ValueCallback handler;

    public ErrorItemHandler(ValueCallback handler, int actionKind) {
        this.actionKind = actionKind;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object t) {
        // t must be an ErrorItemUI or the cast throws; every actionKind forwards it unchanged to
        // handler.
        ErrorItemUI item = (ErrorItemUI) t;
        switch (actionKind) {
            case 0:
                this.handler.invoke(item);
                return Unit.INSTANCE;
            default:
                this.handler.invoke(item);
                return Unit.INSTANCE;
        }
    }
}
