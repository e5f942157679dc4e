/*
 * Places the indicator's children through the constraint layout measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.common.ui.composables

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/** Places the measured children of the download progress indicator's constraint layout. */
internal class DownloadProgressIndicatorPlacement(
    val measurer: Measurer,
    val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // Runs as the layout's placement block. The measurer places each measurable from its
        // solved result, so these same measurables must be measured first.
        with(measurer) { placementScope.performLayout(measurables) }
    }
}
