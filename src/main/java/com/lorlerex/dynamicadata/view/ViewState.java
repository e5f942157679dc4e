/*
 * Base type for these view states, each also a UiAction.
 */
package com.lorlerex.dynamicadata.view;

import mvi.UiAction;

public abstract class ViewState implements UiAction {

}
