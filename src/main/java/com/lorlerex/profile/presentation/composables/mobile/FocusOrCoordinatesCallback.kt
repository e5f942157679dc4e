/*
 * A single callback type serves either as a focus-change handler or as a layout-coordinates
 * handler, and branchId chooses which.
 */
package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FocusOrCoordinatesCallback(
    val scopeOrDensity: Any,
    val requesterOrState: Any,
    val branchId: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        // With branchId 0 it expects a FocusState, a CoroutineScope and a BringIntoViewRequester.
        // Any other value expects LayoutCoordinates, a Density and a MutableState<Dp>, and a
        // mismatch throws ClassCastException at the cast.
        when (branchId) {
            0 -> {
                val focusState = param as FocusState
                if (focusState.isFocused) {
                    (scopeOrDensity as CoroutineScope).launch {
                        (requesterOrState as BringIntoViewRequester).bringIntoView()
                    }
                }
            }
            else -> {
                val coordinates = param as LayoutCoordinates
                // The pixel height is converted to dp and stored in the state, so 300 px at
                // density 2.0 gives 150.dp.
                val heightPx = coordinates.size.height
                @Suppress("UNCHECKED_CAST")
                (requesterOrState as MutableState<Dp>).value = with(scopeOrDensity as Density) { heightPx.toDp() }
            }
        }
    }
}
