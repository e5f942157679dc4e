package com.lorlerex.search.presentation;

import mvi.UiAction;

/**
 * Base for search screen states, so each passes as a UiAction.
 */
public abstract class SearchState implements UiAction {
}
