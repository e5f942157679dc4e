/*
 * A billing-history state that carries the Exception passed to its constructor in the public final
 * error field.
 */
package com.norrifen.subscriptions.presentation.billinghistory;

public final class BillingHistoryError extends BillingHistoryState {

    public BillingHistoryError(Exception error) {
        this.error = error;
    }

    public final Exception error;

}
