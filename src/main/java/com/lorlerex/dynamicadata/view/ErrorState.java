/*
 * View state that carries an exception as its error field.
 */
package com.lorlerex.dynamicadata.view;

public final class ErrorState extends ViewState {
    public final Exception error;

    public ErrorState(Exception error) {
        this.error = error;
    }

}
