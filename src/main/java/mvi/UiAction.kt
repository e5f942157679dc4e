package mvi

/** An action (event or result) that a BaseViewModel reduces into a new state. */
interface UiAction
