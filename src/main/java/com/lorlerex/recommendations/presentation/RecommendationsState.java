/*
 * Abstract base of the recommendations states, which are passed on as UiAction values.
 */
package com.lorlerex.recommendations.presentation;

import mvi.UiAction;

public abstract class RecommendationsState implements UiAction {
}
