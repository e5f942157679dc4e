/*
 * Common parent of the live states, each of them a UiAction.
 */
package com.lorlerex.live.view;

import mvi.UiAction;

public abstract class LiveState implements UiAction {

}
