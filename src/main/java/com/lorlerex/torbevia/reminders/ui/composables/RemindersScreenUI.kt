/*
 * Shows a list of reminders with checkboxes so the user can pick which ones to queue for deletion,
 * and writes the choice into a caller-owned snapshot list. RemindersScreen unwraps the UI state
 * and hands the current list and the deletion queue to RemindersContent. RemindersContent holds a
 * select-all flag and a counter whose changes re-run a sync effect. The header toggles the
 * select-all flag, each row keeps its own checked flag, and both report back through callbacks
 * that edit the queue. A row's box shows checked while either its own flag or select-all is on,
 * and every row clears its own flag when select-all turns off.
 */
package com.lorlerex.torbevia.reminders.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.crash.dayMonthHoursMinutesFormatter

import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.common.extensions.formatWithFormatter
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.torbevia.reminders.ui.RemindersUiState

import cy.com.cyta.cytavisiongo.R

@Composable
fun RemindersScreen(uiState: State<RemindersUiState>) {
    // collectAsState subscribes to the reminders flow, so this screen recomposes with the new list
    // on each emission.
    RemindersContent(
        reminders = uiState.value.remindersList.collectAsState().value,
        remindersToDelete = uiState.value.remindersToDelete
    )
}

/**
 * The deletion queue is changed in place, so the caller sees every addition and removal without
 * any return value.
 */
@Composable
fun RemindersContent(
    reminders: List<ReminderItem>,
    remindersToDelete: SnapshotStateList<ReminderItem>
) {
    // This is the select-all flag. It is shared with the header checkbox and passed to every row,
    // so all row boxes show checked while it is on.
    val selectedState = remember { mutableStateOf(false) }
    // Bumped to re-run the selection sync below
    val selectedCount = remember { mutableIntStateOf(0) }

    // While select-all is on, a newly emitted list replaces the queued reminders
    LaunchedEffect(reminders) {
        if (selectedState.value) {
            remindersToDelete.clear()
            remindersToDelete.addAll(reminders)
        }
    }

    // Keeps remindersToDelete in line with the select-all state
    LaunchedEffect(selectedCount.intValue) {
        // This effect also runs on first composition, with the counter at 0, so entering the
        // screen empties any queue left from before. On each later bump it rebuilds the queue from
        // scratch: with three reminders and select-all on, the queue becomes exactly those three,
        // and with select-all off it is empty.
        remindersToDelete.clear()
        if (selectedState.value) {
            remindersToDelete.addAll(reminders)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Setting the flag alone would not re-run the sync effect, which is keyed only on the
        // counter, so the counter is bumped as well.
        RemindersHeader(selectedState) { isChecked ->
            selectedState.value = isChecked
            selectedCount.intValue += 1
        }

        // An empty list shows a centred no-data message in place of the list, with the header
        // still above it.
        if (reminders.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.gen_no_data),
                    color = colorResource(R.color.textColorSecondary),
                    fontSize = dimensionResource(R.dimen.subscriptions_no_data_font_size).value.sp,
                    fontFamily = regularFontFamily,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            val listState = rememberLazyListState()
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 30.dp)
            ) {
                // Keys use the reminder id, so ids must be unique, because LazyColumn throws on
                // duplicate keys. The number shown is one-based: the first reminder shows 1.
                itemsIndexed(reminders, key = { _, reminderItem -> reminderItem.id }) { i, reminderItem ->
                    RemindersItem(
                        item = reminderItem,
                        index = i + 1,
                        selectedState = selectedState,
                        position = i + 1
                    ) { isChecked ->
                        if (isChecked) {
                            remindersToDelete.add(reminderItem)
                        } else {
                            // This removes one matching entry from the queue, if one is present.
                            remindersToDelete.remove(reminderItem)
                            // Unchecking a single row while select-all is on turns select-all off
                            // and bumps the counter. The sync effect then empties the whole queue,
                            // and each row's own effect clears its flag. Example: with three
                            // reminders all selected, unchecking the second drops the queue to
                            // two, then to zero, and all three boxes show unchecked.
                            if (selectedState.value) {
                                selectedState.value = false
                                selectedCount.intValue += 1
                            }
                        }
                    }
                }
            }
        }
    }
}

// Composable function to display the header of the reminders list
@Composable
fun RemindersHeader(
    selectedState: MutableState<Boolean>,
    onSelectAll: (Boolean) -> Unit
) {
    val textColor = colorResource(R.color.textColorPrimary)
    // dimensionResource gives a Dp, and its number is reused as sp. A 14dp resource therefore
    // renders at 14sp and scales with the user's font size setting.
    val fontSize = dimensionResource(R.dimen.reminders_font_size).value.sp

    // The weights 0.1, 0.1, 0.3 and 0.5 match those in RemindersItem, so the header labels line up
    // over the row cells. The checkbox ignores the value Compose passes and sends the negation of
    // the current flag to onSelectAll.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Checkbox to select all items
        Checkbox(
            checked = selectedState.value,
            onCheckedChange = { onSelectAll(!selectedState.value) },
            modifier = Modifier.weight(0.1f),
            colors = CheckboxDefaults.colors(
                checkedColor = colorResource(R.color.colorAccent)
            )
        )
        // Header text for the number column
        Text(
            text = "No.",
            modifier = Modifier.weight(0.1f),
            color = textColor,
            fontSize = fontSize,
            fontFamily = mediumFontFamily,
            textAlign = TextAlign.Center
        )
        // Header text for the date column
        Text(
            text = stringResource(R.string.gen_date),
            modifier = Modifier.weight(0.3f),
            color = textColor,
            fontSize = fontSize,
            fontFamily = mediumFontFamily
        )
        // Header text for the title column
        Text(
            text = stringResource(R.string.gen_title),
            modifier = Modifier.weight(0.5f),
            color = textColor,
            fontSize = fontSize,
            fontFamily = mediumFontFamily
        )
    }
}

// Composable function to display an individual reminder item
@Composable
fun RemindersItem(
    item: ReminderItem,
    index: Int,
    selectedState: MutableState<Boolean>,
    position: Int,
    onSelect: (Boolean) -> Unit
) {
    // State to manage the checked status of the item
    val isChecked = remember {
        // Rows are keyed by the reminder's id, so this state moves with the reminder it shows.
        mutableStateOf(false)
    }
    // Text color for all columns
    val textColor = colorResource(R.color.textColorPrimary)

    // Keyed on select-all, so this runs at first composition and on every change. A row's own flag
    // is kept when select-all turns on and cleared when it turns off, which matches the sync
    // effect emptying the queue at that moment.
    LaunchedEffect(selectedState.value) {
        if (selectedState.value.not()) {
            isChecked.value = false
        }
    }

    // Compose's Checkbox reports the negation of what it shows. Tapping a box that is shown
    // checked only through select-all therefore sends false, which goes through the deselect path
    // in RemindersContent.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Checkbox to select the item
        Checkbox(
            checked = (isChecked.value || selectedState.value),
            onCheckedChange = { isChecked.value = it; onSelect(it) },
            modifier = Modifier.weight(0.1f),
            colors = CheckboxDefaults.colors(
                checkedColor = colorResource(R.color.colorAccent)
            )
        )
        // Text to display the index of the reminder
        Text(
            text = index.toString(),
            modifier = Modifier.weight(0.1f),
            color = textColor,
            fontSize = getTitleTextSize(),
            fontFamily = mediumFontFamily,
            textAlign = TextAlign.Center
        )
        // Text to display the date of the reminder
        Text(
            text = when {
                // Check if it's a series reminder
                (item.seriesReminder == true) -> stringResource(R.string.gen_series)
                else -> item.startTime?.let {
                    // A series reminder shows the series label. Otherwise startTime is formatted,
                    // and a null startTime yields null, which the elvis turns into the no-info
                    // label. A null seriesReminder is treated as not a series.
                    it.formatWithFormatter(dayMonthHoursMinutesFormatter)
                }
            } ?: stringResource(R.string.no_info),
            modifier = Modifier.weight(0.3f),
            color = textColor,
            fontSize = getTitleTextSize(),
            fontFamily = mediumFontFamily,
            overflow = TextOverflow.Ellipsis
        )

        // The name wraps to at most two lines, then ends with an ellipsis if it is longer.
        Text(
            text = item.name,
            modifier = Modifier.weight(0.5f),
            color = textColor,
            fontSize = getTitleTextSize(),
            fontFamily = mediumFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
