/*
 * Common base type for details screen events; it only marks its subclasses as UiAction.
 */
package com.lorlerex.details.view;

import mvi.UiAction;

public abstract class DetailsEvent implements UiAction {
}
