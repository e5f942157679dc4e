/*
 * Abstract UiAction base for ErrorState and IdleState that declares nothing itself.
 */
package com.lorlerex.torbevia.reminders.ui;

import mvi.UiAction;

public abstract class RemindersAction implements UiAction {
}
