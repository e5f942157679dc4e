/*
 * Dialog button action that passes the stored error to MainActivity.handleError with a Left or
 * Right button and then resets state. The branch fixed at construction decides the button and
 * which reset runs.
 */
package com.lorlerex.torbevia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainActivityDialogAction implements Function0<Unit> {

    public final int branch;

    public final MainActivity activity;
    public final Throwable error;

    public MainActivityDialogAction(MainActivity activity, Throwable error, int branch) {
        this.branch = branch;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Unit invoke() {
        Unit returnValue = Unit.INSTANCE;

        // Branches 0 and 1 handle the error before resetting player state. Branch 2 and any other
        // value reset app state first, then handle the error. Branches 0 and 2 use Left; branch 1
        // and all other values use Right.
        switch (branch) {
            case 0: {
                activity.handleError(error, DialogButtonState.Left);
                activity.resetPlayerState();
                return returnValue;
            }
            case 1: {
                activity.handleError(error, DialogButtonState.Right);
                activity.resetPlayerState();
                return returnValue;
            }
            case 2: {
                activity.resetAppState();
                activity.handleError(error, DialogButtonState.Left);
                return returnValue;
            }
            default:
                activity.resetAppState();
                activity.handleError(error, DialogButtonState.Right);
                return returnValue;
        }
    }
}
