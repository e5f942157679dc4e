/*
 * Abstract UiAction base that CyneRenError extends; it declares nothing.
 */
package com.lorlerex.tvguide;

import mvi.UiAction;

public abstract class CyneRenState implements UiAction {
}
