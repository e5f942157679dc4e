/*
 * Lays out the mobile category tabs as a scrollable tab row above an animated area that shows the
 * selected tab's content. A single remembered index state is shared by the indicator, the tab
 * items and CategoryTabsAnimatedContent, so each of them can change which tab is shown. The index
 * is converted to the tab's id before AnimatedContent sees it, so content switches on ids, not
 * positions. Card ratio and height come from the playable type and the screen height.
 */
@file:JvmName("MobileTabsKt")

package app.details.tabs

import androidx.compose.material3.HorizontalDivider
import androidx.compose.animation.ContentTransform

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.TabItemUI
import com.lorlerex.details.view.DetailsUiState

import cy.com.cyta.cytavisiongo.R

import app.details.ui.ComposeCallbacks

import java.util.ArrayList

@Composable
fun CategoryTabsMobile(
    tabs: ArrayList<TabItemUI>,
    items: List<Playable>?,
    isTabsVisible: Boolean,
    uiState: State<DetailsUiState>,
    playable: MutableState<Playable>,
    onSuggestedItemSelected: (Playable) -> Unit,
    onItemSelected: ((Playable) -> Unit)?,

    ) {
    // Starts at the first tab and survives recomposition, but remember does not keep it across
    // configuration changes.
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    // PROGRAM items use landscape 16:9 cards (about 1.78); every other type uses a portrait ratio
    // of 0.715.
    val aspectRatio = if (uiState.value.playable.value.type == ItemType.PROGRAM) 16f / 9f else 0.715f
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    // Landscape cards get 18% of the screen height and portrait cards 24%; on an 800dp screen that
    // is 144dp versus 192dp.
    val itemHeight = if (aspectRatio > 1) screenHeight.times(0.18f).dp else screenHeight.times(0.24f).dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ScrollableTabRow(selectedTabIndex = selectedTabIndex.intValue,
            modifier = Modifier.fillMaxSize().align(Alignment.Start),
            containerColor = colorResource(id = R.color.colorPrimary),
            contentColor = colorResource(id = R.color.textColorPrimary),
            edgePadding = 0.dp,
            indicator = CategoryTabIndicator(selectedTabIndex),
            divider = { HorizontalDivider(color = colorResource(R.color.colorSecondaryVariant)) },
        ) {
            CategoryTabItems(tabs, isTabsVisible, selectedTabIndex)
        }
        // tabs must hold at least one entry, because index 0 is read on first composition; the id
        // found here is what drives the content switch.
        val targetState = tabs[selectedTabIndex.value].id
        // These positional arguments resolve to the mobile constructor.
        val tabContent = CategoryTabsAnimatedContent(
            items,
            playable,
            uiState,
            itemHeight,
            isTabsVisible,
            onItemSelected,
            onSuggestedItemSelected,
            aspectRatio,
            selectedTabIndex
        )
        // The transition comes from ComposeCallbacks applied to the transition scope, with the
        // result cast to ContentTransform.
        AnimatedContent(
            targetState = targetState, transitionSpec = { ComposeCallbacks(17)(this) as ContentTransform }, label = ""
        ) {
            // Each target id is drawn by the same content object, which draws nothing for ids
            // other than 0, 1 and 2.
            tabContent(this, it)
        }
    }
}
