/*
 * Abstract base that lets each login result travel as a UiAction.
 */
package com.lorlerex.login.presentation;

import mvi.UiAction;

public abstract class LoginResult implements UiAction {
}
