/*
 * Emits one Material Tab per TabItemUI and marks the tab whose position equals selectedIndex as
 * selected. When selection is allowed, it writes the tapped position back into that shared state.
 */
package app.details.actionbuttons

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.lorlerex.common.data.models.ui.TabItemUI

@Composable
private fun TabsContent(
    tabs: List<TabItemUI>, selectable: Boolean, selectedIndex: MutableIntState
) {
    tabs.forEachIndexed { index, tabItem ->
        val modifier = Modifier.fillMaxSize()
        // Each tab fills the size its parent grants it, and its title is cut to one line with an
        // ellipsis.
        Tab(
            selected = selectedIndex.intValue == index,
            onClick = {
                if (selectable) {
                    // When selectable is false, taps are ignored and the current selection stays
                    // unchanged.
                    selectedIndex.intValue = index
                }
            },
            modifier = modifier,
            text = { Text(
                text = tabItem.name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,)}
        )
    }
}
