/*
 * Common parent of the kids states, each of them a UiAction.
 */
package com.lorlerex.kids.presentation;

import mvi.UiAction;

public abstract class KidsState implements UiAction {

}
