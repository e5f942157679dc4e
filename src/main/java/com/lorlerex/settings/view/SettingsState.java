/*
 * Common base type for settings screen states, usable as a UiAction.
 */
package com.lorlerex.settings.view;

import mvi.UiAction;

public abstract class SettingsState implements UiAction { }
