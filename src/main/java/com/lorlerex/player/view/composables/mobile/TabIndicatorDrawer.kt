/*
 * Draws a tab row indicator as a 2 dp rounded bar in the given color, placed under the tab whose
 * index is held in shared mutable state. Because that state is read during composition, changing
 * the index recomposes the bar and moves it.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class TabIndicatorDrawer(private val indicatorColor: Color,
                          private val selectedTabIndex: MutableIntState) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // The index must lie within tabPositions, or the list lookup throws
        // IndexOutOfBoundsException.
        Box(
            with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.value]) }
                .height(2.dp)
                .background(
                    color = indicatorColor,
                    shape = RoundedCornerShape(8.dp)
                )
        )
    }
}
