/*
 * Draws the selected-tab underline for a Material 3 tab row: a 2 dp bar in the accent colour with
 * 8 dp rounded corners, placed over the tab at the shared selected index.
 */
package app.details.tabs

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

class CategoryTabIndicator(
    private val selectedIndex: MutableIntState,
) : @Composable (List<TabPosition>) -> Unit {
    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {
        Box(
            modifier = (with(TabRowDefaults) {
                    // Indexes tabPositions directly, so the selected index must lie within the
                    // list or this throws.
                    Modifier.tabIndicatorOffset(tabPositions[selectedIndex.intValue])
                }.height(2.dp)).background(colorResource(R.color.colorAccent), RoundedCornerShape(8.dp))
        )
    }
}
