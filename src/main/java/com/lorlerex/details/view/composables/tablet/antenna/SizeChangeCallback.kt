/*
 * Creates layout callbacks that copy one measurement into a MutableFloatState: an offset's x, or a
 * layout's width in pixels.
 */
package com.lorlerex.details.view.composables.tablet.antenna

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

fun OffsetChangeCallback(offsetX: MutableFloatState): (Offset) -> Unit =
    { offset: Offset ->
        offsetX.floatValue = offset.x
    }

fun SizeChangeCallback(cardWidth: MutableFloatState): (LayoutCoordinates) -> Unit =
    { layoutCoordinates: LayoutCoordinates ->
        cardWidth.floatValue = layoutCoordinates.size.width.toFloat()
    }
