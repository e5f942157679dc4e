/*
 * Three composables draw a season picker: a text anchor showing the chosen season number above an
 * exposed dropdown that lists seasons 1 through seasonCount. Whether the menu is open lives in
 * local remembered state, while the chosen index belongs to the caller and comes back in as
 * seasonClickedIndex, so the label changes only when the caller recomposes with the index it got
 * from onSeasonChanged. The expanded flag decides whether taps may open the menu. The antenna
 * variant also lays out a download-all action or a close icon beside the picker and reports its
 * measured width through onWidthChanged.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.ui.extensions.clickableWithRipple
import cy.com.cyta.cytavisiongo.R
import com.landevan.locpush.R as LocpushR
import app.prefs.PrefsHelper

/**
 * The column fills the available width but wrapContentWidth(Alignment.Start) then places its
 * content at the start edge at the given width, and the caller's modifier is chained last with
 * then. Here expanded defaults to true, so the menu can open unless the caller turns that off.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeasonsDropDown(
    modifier: Modifier,
    seasonCount: Int,
    width: Dp,
    expanded: Boolean = true,
    season: Playable,
    seasonClickedIndex: Int,
    onSeasonChanged: (Int) -> Unit
) {
    // The menu starts closed and stays open or closed across recompositions, but the state resets
    // if this composable leaves the composition.
    var isMenuExpanded by remember { mutableStateOf(false) }
    // Season numbers are 1-based, so seasonCount 3 gives [1, 2, 3]; a count of 0 or below gives an
    // empty list, an empty label and a menu with no items.
    val seasons = (1..seasonCount).toList()

    Column(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .wrapContentWidth(Alignment.Start)
            .width(width)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Open requests are applied only while expanded is true; with expanded false a tap does
        // nothing, yet onDismissRequest can still close a menu that is already open.
        ExposedDropdownMenuBox(
            expanded = isMenuExpanded,
            onExpandedChange = { if (expanded) isMenuExpanded = it },
            content = {
                Text(
                    text = seasons.getOrNull(seasonClickedIndex)?.toString().orEmpty(),
                    modifier = Modifier.menuAnchor()
                )
                ExposedDropdownMenu(
                    expanded = isMenuExpanded,
                    onDismissRequest = { isMenuExpanded = false }
                ) {
                    // The callback receives the zero-based position, not the season number:
                    // picking "2" sends index 1. The label uses getOrNull, so an index of -1 or 3
                    // with three seasons shows empty text instead of throwing.
                    seasons.forEachIndexed { index, number ->
                        DropdownMenuItem(
                            text = { Text(text = number.toString()) },
                            onClick = {
                                isMenuExpanded = false
                                onSeasonChanged(index)
                            }
                        )
                    }
                }
            }
        )
    }
}

/**
 * Unlike SeasonsDropDown, this version puts the fixed width on the anchor text rather than the
 * column and has no default for expanded, so the caller must pass it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeasonsDropDownAntenna(
    modifier: Modifier,
    seasonCount: Int,
    width: Dp,
    isSelectionMode: Boolean,
    expanded: Boolean,
    season: Playable,
    seasonClickedIndex: Int,
    onSeasonChanged: (Int) -> Unit,
    onWidthChanged: (Dp) -> Unit,
    onCloseClick: () -> Unit = {},
    onDownloadAllClick: () -> Unit
) {
    var isMenuExpanded by remember { mutableStateOf(false) }
    val seasons = (1..seasonCount).toList()
    // The density converts the measured pixel width into Dp before it goes to onWidthChanged.
    val density = LocalDensity.current

    // The column gets vertical padding of 16.dp but no width, so the row inside can take the full
    // width.
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth()
            .wrapContentWidth(Alignment.Start)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // SpaceBetween keeps the dropdown at the start edge and pushes the action on the right to
        // the end edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onGloballyPositioned runs after each layout that places the box and sends its width
            // in Dp, for example 300 px at density 2.0 gives 150.dp. A caller that feeds this
            // value back as width lets the anchor follow the measured size.
            ExposedDropdownMenuBox(
                expanded = isMenuExpanded,
                onExpandedChange = { if (expanded) isMenuExpanded = it },
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    onWidthChanged(with(density) { coordinates.size.width.toDp() })
                },
                content = {
                    Text(
                        text = seasons.getOrNull(seasonClickedIndex)?.toString().orEmpty(),
                        modifier = Modifier
                            .menuAnchor()
                            .width(width)
                    )
                    ExposedDropdownMenu(
                        expanded = isMenuExpanded,
                        onDismissRequest = { isMenuExpanded = false }
                    ) {
                        // Menu entries map to indices in the same way as in SeasonsDropDown, so
                        // picking the first entry sends 0.
                        seasons.forEachIndexed { index, number ->
                            DropdownMenuItem(
                                text = { Text(text = number.toString()) },
                                onClick = {
                                    isMenuExpanded = false
                                    onSeasonChanged(index)
                                }
                            )
                        }
                    }
                }
            )
            // Outside selection mode a "download all" action is shown, otherwise a close icon.
            if (!isSelectionMode) {
                // The tablet flag is read from preferences on every recomposition; true adds 24.dp
                // of horizontal padding and false adds none.
                val horizontalPadding =
                    (if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 24 else 0).dp
                // The outer padding sits outside the click area and the 4.dp padding sits inside
                // it, so the ripple covers the icon, the spacer and the label plus a 4.dp margin.
                Row(
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding)
                        .clickableWithRipple { onDownloadAllClick() }
                        .padding(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is tinted white no matter what colour the drawable has.
                    Icon(
                        painter = painterResource(R.drawable.ic_my_downloads),
                        contentDescription = stringResource(R.string.gen_download),
                        tint = colorResource(LocpushR.color.white)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.gen_download_all),
                        color = colorResource(R.color.textColorPrimary),
                        fontSize = getSubtitleTextSize(),
                        fontFamily = regularFontFamily
                    )
                }
            } else {
                // The click and ripple are applied after size and before the 8.dp padding, so the
                // whole sized box responds to taps while the drawn icon shrinks by 8.dp on each
                // side.
                Icon(
                    painter = painterResource(LocpushR.drawable.ic_close),
                    contentDescription = stringResource(R.string.gen_close),
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.action_icons_size))
                        .clickableWithRipple(50.dp) { onCloseClick() }
                        .padding(8.dp),
                    tint = colorResource(LocpushR.color.white)
                )
            }
        }
    }
}

/**
 * The modifier parameter is typed Modifier.Companion, so callers can pass only the bare Modifier
 * and no chain of their own. Apart from that and the missing default for expanded, it behaves like
 * SeasonsDropDown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeasonsDropDownErt(
    modifier: Modifier.Companion,
    seasonCount: Int,
    width: Dp,
    expanded: Boolean,
    season: Playable,
    seasonClickedIndex: Int,
    onSeasonChanged: (Int) -> Unit
) {
    var isMenuExpanded by remember { mutableStateOf(false) }
    val seasons = (1..seasonCount).toList()

    Column(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .wrapContentWidth(Alignment.Start)
            .width(width)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // As in the other variants, the menu opens only while expanded is true, and choosing an
        // item closes the menu before onSeasonChanged is called.
        ExposedDropdownMenuBox(
            expanded = isMenuExpanded,
            onExpandedChange = { if (expanded) isMenuExpanded = it },
            content = {
                Text(
                    text = seasons.getOrNull(seasonClickedIndex)?.toString().orEmpty(),
                    modifier = Modifier.menuAnchor()
                )
                ExposedDropdownMenu(
                    expanded = isMenuExpanded,
                    onDismissRequest = { isMenuExpanded = false }
                ) {
                    seasons.forEachIndexed { index, number ->
                        DropdownMenuItem(
                            text = { Text(text = number.toString()) },
                            onClick = {
                                isMenuExpanded = false
                                onSeasonChanged(index)
                            }
                        )
                    }
                }
            }
        )
    }
}

/** Whether the seasons menu held in [state] is expanded. */
fun isMenuExpanded(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

/** Whether the dropdown held in [state] is open. */
fun isMenuOpen(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value
