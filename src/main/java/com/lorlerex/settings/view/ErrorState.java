/*
 * Settings state carrying an Exception for the view to report.
 */
package com.lorlerex.settings.view;

public final class ErrorState extends SettingsState {
    public final Exception exception;

    public ErrorState(Exception exception) {
        this.exception = exception;
    }
}
