/*
 * Draws the selected-tab underline: a 2dp accent-colored bar with rounded corners, inset 16dp on
 * each side and moved to the tab position at selectedIndex.
 */
package app.details.actionbuttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import cy.com.cyta.cytavisiongo.R

@Composable
fun TabIndicatorContent(
    tabPositions: List<TabPosition>,
    selectedIndex: MutableIntState
) {
    // selectedIndex must be a valid index into tabPositions, or the list lookup throws. Reading
    // intValue here recomposes the indicator whenever the index changes.
    Box(
        Modifier
            .tabIndicatorOffset(tabPositions[selectedIndex.intValue])
            .padding(horizontal = 16.dp)
            .height(2.dp)
            .background(
                color = colorResource(id = R.color.colorAccent),
                shape = RoundedCornerShape(8.dp)
            ),
    )
}
