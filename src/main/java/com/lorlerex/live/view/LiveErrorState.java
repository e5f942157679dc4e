/*
 * Live state holding the exception given when it was created.
 */
package com.lorlerex.live.view;

public final class LiveErrorState extends LiveState {
    public final Exception error;

    public LiveErrorState(Exception error) {
        this.error = error;
    }

}
