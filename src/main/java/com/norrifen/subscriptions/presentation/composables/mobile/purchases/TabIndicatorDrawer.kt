/*
 * Draws the indicator for a tab row: a 2 dp bar in the accent colour with rounded corners, placed
 * under the tab that selectedTab points at.
 */
package com.norrifen.subscriptions.presentation.composables.mobile.purchases

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import cy.com.cyta.cytavisiongo.R

fun TabIndicatorDrawer(selectedTab: MutableIntState): @Composable (List<TabPosition>) -> Unit = { tabPositions ->
    Box(
        modifier = with(TabRowDefaults) {
            // selectedTab.intValue must be a valid index into tabPositions or this lookup throws;
            // reading it here makes the bar move when the selection changes.
            Modifier.tabIndicatorOffset(tabPositions[selectedTab.intValue])
        }
            .height(2.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(id = R.color.colorAccent))
    )
}
