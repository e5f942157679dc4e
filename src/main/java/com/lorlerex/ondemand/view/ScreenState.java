/*
 * Common base for screen states, making each one a UiAction.
 */
package com.lorlerex.ondemand.view;

import mvi.UiAction;

public abstract class ScreenState implements UiAction {
}
