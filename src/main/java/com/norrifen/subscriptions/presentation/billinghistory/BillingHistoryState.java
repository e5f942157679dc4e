/*
 * Abstract base for billing-history states, so that each state is also a UiAction.
 */
package com.norrifen.subscriptions.presentation.billinghistory;

import mvi.UiAction;

public abstract class BillingHistoryState implements UiAction {
}
