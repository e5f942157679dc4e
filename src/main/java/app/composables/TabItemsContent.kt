/*
 * Emits one Material3 Tab per entry in tabs, marking as selected the one whose position equals the
 * shared selectedTabIndex value. Clicks go through TabClickHandler and labels through
 * TabLabelLambda.
 */
package app.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lorlerex.common.data.models.ui.TabItemUI

class TabItemsContent(
    val tabs: ArrayList<TabItemUI>,
    val enabled: Boolean,
    val selectedTabIndex: MutableIntState
) {
    @Composable
    operator fun invoke() {
        // Selection is by list position, so the order of tabs defines what each index means. Each
        // click handler is remembered per tab, keyed on enabled and index.
        tabs.forEachIndexed { index, tab ->
            Tab(
                modifier = Modifier.fillMaxSize(),
                selected = selectedTabIndex.intValue == index,
                onClick = remember(
                    enabled,
                    index
                ) {
                    TabClickHandler(
                        enabled,
                        index = index,
                        selectedTabIndex
                    )
                },
                text = {
                    TabLabelLambda(
                        tab,
                        index,
                        selectedTabIndex
                    )
                }
            )
        }
    }
}
