/*
 * Adapts a callback to ErrorItemUI input: invoke casts its argument to ErrorItemUI, passes it to
 * the handler and returns Unit.
 */
package com.lorlerex.home.view;


import com.lorlerex.common.data.models.ui.ErrorItemUI;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorItemHandler implements Function1 {
    public final int actionKind;
    public final Function1 handler;

    public ErrorItemHandler(Function1 handler, int actionKind) {
        this.actionKind = actionKind;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object t) {
        ErrorItemUI item = (ErrorItemUI) t;
        // Both branches forward the item identically, so the value of actionKind does not change
        // the result.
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
