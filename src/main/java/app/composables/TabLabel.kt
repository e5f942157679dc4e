package app.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.colorResource
import com.lorlerex.common.data.models.ui.TabItemUI
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import cy.com.cyta.cytavisiongo.R

/** Click on tab [index]: selects it while the tab row is enabled. */
class TabClickHandler(
    private val enabled: Boolean,
    private val index: Int,
    private val selectedTabIndex: MutableIntState
) : () -> Unit {
    override fun invoke() {
        if (enabled) selectedTabIndex.intValue = index
    }
}

/** A tab's label: its name, in the primary text colour while selected, else the secondary one. */
@Composable
fun TabLabelLambda(tab: TabItemUI, index: Int, selectedTab: MutableIntState) {
    Text(
        text = tab.name,
        color = colorResource(if (selectedTab.intValue == index) R.color.textColorPrimary else R.color.textColorSecondary),
        fontSize = getSubtitleTextSize(),
        fontFamily = mediumFontFamily
    )
}
