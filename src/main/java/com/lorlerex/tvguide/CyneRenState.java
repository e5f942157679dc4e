package com.lorlerex.tvguide;

import ui.UiAction;

/**
 * Base type for program guide states, so each can be passed as a UiAction.
 */
public abstract class CyneRenState implements UiAction {
}
