package com.lorlerex.ondemand.view;

import uistate.UiAction;

/**
 * Common base for the on-demand screen states, dispatched as a UiAction.
 */
public abstract class ScreenState implements UiAction {
}
