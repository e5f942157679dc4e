/*
 * CyneRenState carrying the exception it was constructed with.
 */
package com.lorlerex.tvguide;

public final class CyneRenError extends CyneRenState {
    public final Exception exception;
    public CyneRenError(final Exception exception) {
        this.exception = exception;
    }
}
