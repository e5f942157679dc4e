/*
 * Draws the tab-row indicator: a 2dp accent bar with rounded corners, positioned and sized under
 * the tab whose index is held in the shared selectedTabIndex state.
 */
package app.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import cy.com.cyta.cytavisiongo.R
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape

class TabIndicator(
    val selectedTabIndex: MutableIntState
) {
    /**
     * Reading intValue here makes this recompose whenever the selected index changes. The index
     * must lie within tabPositions, since the list is indexed directly.
     */
    @Composable
    operator fun invoke(
        tabPositions: List<TabPosition>
    ) {
        Box(
            modifier = (with(TabRowDefaults) {
                    Modifier.tabIndicatorOffset(
                        tabPositions[selectedTabIndex.intValue]
                    )
                }
                    .height(2.dp)).background(colorResource(R.color.colorAccent), RoundedCornerShape(8.dp))
        )
    }
}
