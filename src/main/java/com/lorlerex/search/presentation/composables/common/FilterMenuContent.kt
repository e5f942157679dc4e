/*
 * Draws one drop-down entry per filter, with a divider between neighbouring entries. Picking an
 * entry writes its index into the caller's selectedIndex, closes the menu by clearing expanded,
 * and then passes the chosen filter to onFilterSelected. The caller owns both states, so the open
 * flag and the highlighted index can be read outside the menu.
 */
package com.lorlerex.search.presentation.composables.common

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.FilterItem
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import cy.com.cyta.cytavisiongo.R

// Items of the filters drop-down menu, separated by dividers.
@Composable
internal fun ColumnScope.FilterMenuContent(
    onFilterSelected: (FilterItem) -> Unit,
    selectedIndex: MutableIntState,
    expanded: MutableState<Boolean>,
    filters: SnapshotStateList<FilterItem>,
    label: String
) {
    // Only the index is used, and each entry reads filters[index], so the label and the click
    // handler refer to the element at that position.
    filters.forEachIndexed { index, _ ->
        val colors = MenuDefaults.itemColors(
            textColor = colorResource(R.color.textColorPrimary)
        )
        val interactionSource = remember { MutableInteractionSource() }
        // Remembered by index, callback and list, so a new lambda is built only when one of these
        // changes, not on every recomposition.
        val onClick = remember(index, onFilterSelected, filters) {
            {
                // The index is set before the menu closes and before the callback runs, so the
                // callback already sees the new selection.
                selectedIndex.intValue = index
                expanded.value = false
                onFilterSelected(filters[index])
            }
        }
        DropdownMenuItem(
            text = {
                Text(
                    text = filters[index].filterName ?: "",
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .semantics {
                            // The spoken text puts the caller's label first: with label "Type" and
                            // filter "Movies" it reads "Type Movies". A null name leaves only the
                            // label and a space.
                            contentDescription = "$label ${filters[index].filterName.orEmpty()}"
                        },
                    color = colorResource(R.color.textColorPrimary),
                    fontSize = getSubtitleTextSize(),
                    fontFamily = regularFontFamily,
                    maxLines = 2
                )
            },
            onClick = onClick,
            colors = colors,
            contentPadding = PaddingValues(0.dp),
            interactionSource = interactionSource
        )
        if (index < filters.lastIndex) {
            HorizontalDivider(thickness = 1.dp)
        }
    }
}
