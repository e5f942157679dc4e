/*
 * Screen state that carries an Exception describing a failure.
 */
package com.lorlerex.ondemand.view;

public final class ErrorState extends ScreenState {

    public final Exception error;

    public ErrorState(Exception error) {
        this.error = error;
    }
}
