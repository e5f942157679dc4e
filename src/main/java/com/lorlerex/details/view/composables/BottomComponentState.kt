/*
 * Wraps the details screen UI state for bottom-section handlers to read.
 */
package com.lorlerex.details.view.composables

import androidx.compose.runtime.State

import com.lorlerex.details.view.DetailsUiState

class BottomComponentState(
    val uiState: State<DetailsUiState>
)
