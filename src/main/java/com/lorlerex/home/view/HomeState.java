/*
 * Common parent of the home states, each of them a UiAction.
 */
package com.lorlerex.home.view;

import mvi.UiAction;

public abstract class HomeState implements UiAction {

}
