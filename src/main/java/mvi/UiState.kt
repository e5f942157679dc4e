package mvi

/** A screen state that a BaseViewModel holds. */
interface UiState

/** The same thing as UiState under the name some screens use. */
typealias ViewState = UiState
