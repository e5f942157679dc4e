/*
 * Renders a filter picker: a bordered anchor row shows the chosen filter's name and an arrow, and
 * tapping it opens a menu listing the filters. The expanded flag and the chosen index live in
 * remembered state holders. The holders themselves, not their values, are handed to
 * FilterMenuContent, so the menu can change both directly. The caller learns of a choice through
 * onFilterSelect, with the picked item's position in filtersList.
 */
package com.lorlerex.search.presentation.composables.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp

import com.lorlerex.common.data.models.FilterItem
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import cy.com.cyta.cytavisiongo.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FiltersDropDown(
    modifier: Modifier,
    filtersList: SnapshotStateList<FilterItem>,
    selectedIndex: Int,
    onFilterSelect: (Int) -> Unit
) {
    // With no filters nothing is drawn; without this return, filtersList[selectedOptionIndex]
    // below would throw on an empty list.
    if (filtersList.isEmpty()) return
    // Kept as a State object, not only a delegated var, so FilterMenuContent can collapse the menu
    // by writing to it.
    val expandedState = remember { mutableStateOf(false) }
    var isExpanded by expandedState
    // Remembered without a key, so it takes selectedIndex only on first composition and later
    // caller values are ignored. A negative index such as -1 starts at 0, the first filter.
    val selectedOptionState = remember {
        mutableIntStateOf(
            if (selectedIndex < 0) 0 else selectedIndex
        )
    }
    var selectedOptionIndex by selectedOptionState

    // Passed to the menu content as its label.
    val accessibilityDescription = stringResource(R.string.accessibility_out_of)

    // Each expand request flips the flag, so tapping the anchor alternately opens and closes the
    // menu.
    ExposedDropdownMenuBox(
        expanded = isExpanded,
        onExpandedChange = { isExpanded = !isExpanded },
        modifier = modifier.clearAndSetSemantics {
            // Replaces the semantics of everything inside with just the selected filter's name, an
            // empty string when that name is null.
            contentDescription = filtersList[selectedOptionIndex].filterName.orEmpty()
        }
    ) {
        // This row is the menu's anchor; PrimaryNotEditable makes it act as a non-editable field
        // that opens the menu on tap.
        Row(
            modifier = Modifier
                .menuAnchor(type = MenuAnchorType.PrimaryNotEditable)
                .border(
                    width = 1.dp,
                    color = colorResource(id = com.landevan.locpush.R.color.white),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(vertical = 8.dp, horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // weight(1f) gives the name all the width the icon leaves, so a long name wraps to two
            // lines instead of pushing the arrow out.
            Text(
                text = filtersList[selectedOptionIndex].filterName.orEmpty(),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f),
                color = colorResource(id = R.color.textColorPrimary),
                fontSize = getSubtitleTextSize(),
                fontFamily = regularFontFamily,
                maxLines = 2,
            )
            Icon(
                painter = painterResource(id = if(isExpanded) R.drawable.ic_dropdown_up else R.drawable.ic_dropdown_down),
                contentDescription = null,
                tint = colorResource(id = com.landevan.locpush.R.color.white),
            )
        }
        // The reported index comes from indexOf, so duplicate items report the first match's
        // position.
        ExposedDropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false },
            modifier = Modifier.background(colorResource(id = R.color.colorPrimary)),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, color = colorResource(id = com.landevan.locpush.R.color.white)),
        ) {
            // The menu stores the chosen index and collapses itself, then reports the index to
            // the caller's onFilterSelect.
            FilterMenuContent(
                onFilterSelected = { onFilterSelect(filtersList.indexOf(it)) },
                selectedIndex = selectedOptionState,
                expanded = expandedState,
                filters = filtersList,
                label = accessibilityDescription
            )
        }
    }
}
