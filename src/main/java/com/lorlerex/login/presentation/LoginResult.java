package com.lorlerex.login.presentation;

import ui.UiAction;

/**
 * Base type for login results, each sent as a UiAction.
 */
public abstract class LoginResult implements UiAction {
}
