/*
 * UiAction outside the LiveState hierarchy that carries an exception.
 */
package com.lorlerex.live.view;

import mvi.UiAction;

public final class LiveFailure implements UiAction {
    public final Exception error;

    public LiveFailure(Exception error) {
        this.error = error;
    }
}
