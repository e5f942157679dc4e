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
import androidx.exifinterface.media.a_2
import cy.com.cyta.cytavisiongo.R

/**
 * Reading intValue during composition makes the indicator move whenever the shared index changes.
 */
class TabIndicator(
    val selectedTabIndex: MutableIntState
) {
    @Composable
    operator fun invoke(
        tabPositions: List<TabPosition>
    ) {
        Box(
            modifier = a_2.g(
                8,
                with(TabRowDefaults) {
                    // The selected index must lie in 0 until tabPositions.size, or indexing
                    // throws.
                    Modifier.tabIndicatorOffset(
                        tabPositions[selectedTabIndex.intValue]
                    )
                }
                    .height(2.dp),
                colorResource(R.color.colorAccent)
            )
        )
    }
}
