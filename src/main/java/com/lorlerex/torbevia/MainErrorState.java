/*
 * Main state carrying an Exception to report.
 */
package com.lorlerex.torbevia;

public final class MainErrorState extends MainState {
    public final Exception exception;

    public MainErrorState(Exception exception) {
        this.exception = exception;
    }
}
