/*
 * Turns a measured layout size into Dp and writes it into a MutableState. Recomposition can then
 * react to the new value. An instance is used as a plain (Any?) -> Any function, and an integer
 * mode chooses how the argument is read and which dimension is kept.
 */
package ui.composables.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * mode 0, 2, 6 and any unlisted value keep the height; 1, 3 and 4 keep the width; 5 expects an
 * IntSize and keeps its width.
 */
class LayoutSizeToDp(private val state: MutableState<Dp>, private val density: Density, private val mode: Int) : (Any?) -> Any {
    /**
     * Same as the primary constructor, with density and state given in the other order.
     */
    constructor(density: Density, state: MutableState<Dp>, mode: Int) : this(state, density, mode)

    /**
     * A p1 of the wrong type for the mode throws ClassCastException. Example: a height of 300 px
     * at density 2.0 stores 150.dp.
     */
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {val coordinates = p1 as LayoutCoordinates
                state.value = with(density) { coordinates.size.height.toDp() }}
            1 -> {val coordinates = p1 as LayoutCoordinates
                state.value = with(density) { coordinates.size.width.toDp() }}
            2 -> {val coordinates = p1 as LayoutCoordinates
                state.value = with(density) { coordinates.size.height.toDp() }}
            3 -> {val coordinates = p1 as LayoutCoordinates
                state.value = with(density) { coordinates.size.width.toDp() }}
            4 -> {val coordinates = p1 as LayoutCoordinates
                state.value = with(density) { coordinates.size.width.toDp() }}
            5 -> {val coords = p1 as IntSize
                state.value = with(density) { coords.width.toDp() }}
            6 -> {val coords = p1 as LayoutCoordinates
                state.value = with(density) { coords.size.height.toDp() }}
            else -> {val coordinates = p1 as LayoutCoordinates
                state.value = with(density) { coordinates.size.height.toDp() }}
            }
        // Unit is returned only to satisfy the Any return type of the function interface.
        return Unit
    }

}
