/*
 * Reminders action carrying the exception it was built with, which is not checked for null.
 */
package com.lorlerex.torbevia.reminders.ui;

public final class ErrorState extends RemindersAction {
    public final Exception exception;

    public ErrorState(final Exception exception) {
        this.exception = exception;
    }
}
