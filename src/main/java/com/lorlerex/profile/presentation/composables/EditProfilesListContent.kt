/*
 * Adds the edit-profile rows to a lazy list: one item with the multi-profile content, then one
 * item with the option lists. When isHuaweiManufacturer is true, the options are split by category
 * into separate rounded cards in a fixed order. Otherwise all options go into one full-size list.
 * Both paths get showProfileMessage true for any mode other than GENERAL.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.EditProfileMode
import com.lorlerex.common.data.models.OptionCategory
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.ui.composables.MultiLazyItemContent
import com.lorlerex.profile.presentation.EditProfileUiState

import cy.com.cyta.cytavisiongo.R
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape

private fun LazyListScope.EditProfilesListContent(
    uiState: MutableState<EditProfileUiState>,
    mode: EditProfileMode,
    onAddAction: () -> Unit,
    widthFraction: Float,
    showHeader: Boolean,
    showFooter: Boolean,
    onItemClicked: ((ProfileItemUI) -> Unit)?,
    onOptionClicked: (OptionItem) -> Unit
) {
    item {
        MultiLazyItemContent(uiState = uiState, mode = mode, onAddAction = onAddAction)
    }
    item {
        // Grouping runs when this item composes. A category with no options is absent from the map
        // and falls back to an empty list. An option whose category is not one of the four read
        // below, a null category included, shows in no card.
        val optionsGroup = uiState.value.optionsList.groupBy {
            it.optionCategory
        }
        val appearanceList = optionsGroup[OptionCategory.APPEARANCE]?: emptyList()
        val settingsList = optionsGroup[OptionCategory.SETTINGS]?: emptyList()
        val informationList = optionsGroup[OptionCategory.INFORMATION]?: emptyList()
        val otherList = optionsGroup[OptionCategory.OTHER]?: emptyList()
        val needFixup = isHuaweiManufacturer()
        if (needFixup) {
            Column {
            // One card per non-empty option category
            Spacer(Modifier.height(32.dp))
            // One modifier is shared by every card. Width comes from widthFraction, then 24dp side
            // and 8dp vertical padding, then clipping to 8px corners before the background so the
            // fill follows the rounded shape.
            val modifier = Modifier
                    .fillMaxWidth(widthFraction)
                    .wrapContentHeight()
                    .padding(horizontal = 24.dp, vertical = 8.dp).clip(RoundedCornerShape(8f)).background(colorResource(R.color.colorSecondaryVariant))
            // Cards follow the fixed order appearance, settings, information, other, and empty
            // categories are skipped. With only settings and other options present, two cards are
            // drawn, each followed by a 16dp spacer.
            listOf(appearanceList, settingsList, informationList, otherList)
                .filterNot { it.isEmpty() }
                .forEach { options ->
                    EditProfileOptionItemsList(
                        modifier = modifier,
                        optionsList = options,
                        showHeader = showHeader,
                        showProfileMessage = mode != EditProfileMode.GENERAL,
                        categoryStringTitle = options.first().optionCategory?.title?.let {
                            stringResource(it)
                        },
                        showFooter = showFooter,
                        widthFraction = widthFraction,
                        onOptionClicked = onOptionClicked
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }
        } else {
            // All options stay in one unsplit list with no category title, and only this branch
            // passes onItemClicked.
            EditProfileOptionItemsList(
                modifier = Modifier.fillMaxSize(),
                optionsList = uiState.value.optionsList,
                showHeader = showHeader,
                showProfileMessage = mode != EditProfileMode.GENERAL,
                categoryStringTitle = null,
                showFooter = showFooter,
                widthFraction = widthFraction,
                onItemClicked = onItemClicked,
                onOptionClicked = onOptionClicked
            )
        }
    }
}
