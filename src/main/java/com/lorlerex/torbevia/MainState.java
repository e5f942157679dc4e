/*
 * Common base of main screen states, usable as a UiAction.
 */
package com.lorlerex.torbevia;

import mvi.UiAction;

public abstract class MainState implements UiAction { }
