/*
 * Draws the tablet tab indicator as a 2 dp rounded bar in the accent color, offset under the tab
 * at the index in shared mutable state. Reading that state during composition makes the bar move
 * when the index changes.
 */
package com.lorlerex.player.view.composables.tablet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import cy.com.cyta.cytavisiongo.R

class ChannelTabsIndicator(private val selectedTabIndex: MutableIntState) {

    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // The index must lie within tabPositions, or the lookup throws.
        Box(with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.value]) }
            .height(2.dp)
            .background(colorResource(R.color.colorAccent), RoundedCornerShape(8.dp)))
    }
}
