package com.lorlerex.common.ui.composables

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * kind 0 reports the measured width, any other value the height, converted to dp. Example: 300px at
 * density 2 gives 150dp.
 */
class SizeToDpCallback(private val density: Density, private val callback: (Dp) -> Unit, private val kind:Int) :
    (Any) -> Unit {
    override fun invoke(coordinates: Any) {
        val coordinates = coordinates as LayoutCoordinates
        with(density){ callback(if (kind == 0) coordinates.size.width.toDp() else coordinates.size.height.toDp()) }

    }

}
