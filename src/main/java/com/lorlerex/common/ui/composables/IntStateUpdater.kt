/*
 * Writes one MutableIntState from a single callback whose argument type is fixed by kind: a layout
 * node's width, an Int height, a border colour resource picked by focus state, or, for any other
 * kind, a plain Int.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates

import cy.com.cyta.cytavisiongo.R

class IntStateUpdater(
    private val state: MutableIntState,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        when (kind) {
            // Stores the measured width of the node
            0 -> { val coords = param as LayoutCoordinates; state.intValue = coords.size.width }

            1 -> { val height = param as Int; state.intValue = height }

            // Stores the border colour resource matching the focus state
            2 -> { val fs = param as FocusState; state.intValue = if (fs.isFocused) R.color.borderActive else R.color.borderColor }

            else -> { val index = param as Int; state.value = index }
        }
        // Always returns Unit to fit the (Any?) -> Any? shape.
        return Unit
    }
}
