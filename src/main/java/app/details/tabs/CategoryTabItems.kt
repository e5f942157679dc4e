/*
 * Fills a tab row with one full-size tab per item, titled with the item's name. The tab whose
 * index matches the shared state is selected and titled in the accent colour; the others use the
 * primary text colour. Clicking a tab writes its index into that state, and every tab that reads
 * it recomposes.
 */
package app.details.tabs

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.lorlerex.common.data.models.ui.TabItemUI
import cy.com.cyta.cytavisiongo.R

/**
 * Renders one [Tab] per [TabItemUI]; the tab at [selectedIndex] is shown as selected.
 */
class CategoryTabItems(
    private val tabs: ArrayList<TabItemUI>,
    private val enabled: Boolean,
    private val selectedIndex: MutableIntState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        tabs.forEachIndexed { index, tabItem ->
            Tab(
                modifier = Modifier.fillMaxSize(),
                selected = selectedIndex.intValue == index,
                onClick = remember(enabled, index) {
                    { if (enabled) selectedIndex.intValue = index }
                },
                text = {
                    Text(
                        text = tabItem.name,
                        color = colorResource(
                            if (selectedIndex.intValue == index) R.color.colorAccent
                            else R.color.textColorPrimary
                        )
                    )
                },
            )
        }
    }
}
