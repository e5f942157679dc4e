package com.lorlerex.tvguide.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.extensions.smallTextSize
import cy.com.cyta.cytavisiongo.R
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Composable function to display the ERT schedule content in a list.
 * It shows schedule items, date selection, and handles scrolling.
 *
 * @param programsList The list of [Playable] programs to display.
 * @param isToday Whether the content shows today's date.
 * @param dateList The list of dates available for selection.
 * @param shouldScroll A mutable state indicating whether the list should scroll to the current program.
 * @param shownDate The currently shown date index in the list.
 * @param modifier Modifier for this composable.
 * @param onClick Callback when a program item is clicked.
 * @param onPlay Callback when the play action is triggered for a program.
 * @param onDayClick Callback when a day in the dates row is clicked.
 */
@Composable
fun ErtScheduleContent(
    programsList: SnapshotStateList<Playable?>,
    isToday: Boolean,
    dateList: SnapshotStateList<String>,
    shouldScroll: MutableState<Boolean>,
    shownDate: MutableState<Int>,
    modifier: Modifier = Modifier,
    onClick: (Playable) -> Unit,
    onPlay: (Playable) -> Unit,
    onDayClick: (Int) -> Unit,
) {
    // Remember the starting index for the current live program
    val startingIndex = remember { mutableIntStateOf(0) }
    // Unlike ScheduleContent, this always starts at 7 and ignores shownDate.
    val selectedDayIndex = remember { mutableIntStateOf(7) } // Default to today (index 7)

    // shouldScrollToCurrent is remembered once, while selectedDayIndex is still 7, so it is true
    // on first composition and later day changes never update it.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Remember if today is the selected date
        val shouldScrollToCurrent = remember { mutableStateOf(selectedDayIndex.intValue == 7) }
        // Remember if the initial scroll to current program has occurred
        val hasScrolledToCurrentProgram = remember { mutableStateOf(false) }

        // Find current program and set starting index if scrolling is needed
        if (programsList.isNotEmpty() && shouldScroll.value && shouldScrollToCurrent.value) {
            // The loop never breaks, so the last item reporting isCurrent() wins. If none does,
            // the index keeps its previous value, 0 at first. This runs again on every
            // recomposition while all three conditions hold.
            programsList.forEachIndexed { index, playable ->
                if (playable != null && playable.isCurrent()) {
                    // rememberLazyListState uses its initial index only when the state is first
                    // created. A list created before programs arrive is moved by the effect below.
                    startingIndex.intValue = index
                }
            }
        }

        // Initialize LazyListState to scroll to the current program if applicable
        val listState = rememberLazyListState(if (shouldScrollToCurrent.value) startingIndex.intValue else 0)

        // Scroll to the current program once programs have arrived
        LaunchedEffect(programsList.isNotEmpty(), startingIndex.intValue) {
            if (programsList.isNotEmpty() && shouldScrollToCurrent.value && !hasScrolledToCurrentProgram.value) {
                listState.scrollToItem(startingIndex.intValue)
                hasScrolledToCurrentProgram.value = true
            }
        }

        // Display shimmer effect if program list is empty, otherwise display dates row
        if (programsList.isEmpty()) {
            // The shimmers replace the dates row. The LazyColumn below is still composed, with
            // zero items.
            DaysShimmer()
            ScheduleShimmer()
        } else {
            DatesRow(
                dateList = dateList,
                selectedIndex = selectedDayIndex.intValue,
                onDayClicked = { selectedDayIndex.intValue = it }
            )
        }

        // LazyColumn to display the schedule items
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = 0.dp)
        ) {
            // Items may be null and are passed through to TvGuideCard unchanged.
            itemsIndexed(programsList) { index, playable ->
                TvGuideCard(
                    playable = playable,
                    onClick = { program ->
                        program?.let(onClick) // Invoke the click callback
                    },
                    onPlay = {
                        it?.let(onPlay) // Invoke the play callback
                    }
                )
            }
        }
    }

    // Effect to handle actions when the selected day changes
    LaunchedEffect(selectedDayIndex.intValue) {
        // This also runs on first composition, not only on day changes. isToday is what is passed
        // as shouldScrollToCurrent.
        ErtScheduleScrollOnLoad(
            shouldScroll = shouldScroll,
            currentDay = selectedDayIndex,
            isFirstLoad = isToday,
            shownDate = shownDate,
            onDayClick = onDayClick
        )
    }
}

/**
 * Shows a message that no programs are available for a specific date.
 *
 * @param index The index of the date for which no programs are available.
 */
@Composable
fun NotAvailableProgramsForDate(index: Int) {
    // The date and its formatter are computed but not used.
    val formatDate =
        LocalDate.now().plusDays((index - 7).toLong())
    val dateFormatter = DateTimeFormatter.ofPattern("dd/MM")

    Column(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(
            thickness = 2.dp,
            color = colorResource(
                id = R.color.colorAccent
            )
        )
        Text(
            modifier = Modifier
                .padding(vertical = 2.dp),
            text = stringResource(R.string.gen_no_program),
            color = colorResource(id = R.color.textColorPrimary),
            fontSize = smallTextSize,
            fontFamily = regularFontFamily
        )
    }
}

/**
 * Main composable function for displaying a schedule content.
 * This composable handles displaying a list of programs and a date selection row
 * based on various conditions like today's date, scrolling, and loading states.
 *
 * @param programsList List of programs to display, observed via [LazyPagingItems].
 * @param isLoading Whether more items are currently loading, or null.
 * @param isToday Boolean to check if the content should show today's date
 * @param dateList List of dates available for selection.
 * @param shouldScroll State indicating whether the list should scroll to the current program.
 * @param shownDate Currently displayed date index in the list.
 * @param modifier [Modifier] to be applied to the root layout of this composable.
 * @param onClick Lambda to be invoked when an item is clicked.
 * @param onPlay Lambda to be invoked when the play action is triggered on an item.
 * @param onDayClick Lambda to be invoked when a new day is selected.
 */
@Composable
fun ScheduleContent(
    programsList: LazyPagingItems<Playable>,
    isLoading: Boolean?,
    isToday: Boolean,
    dateList: SnapshotStateList<String>,
    shouldScroll: MutableState<Boolean>,
    shownDate : MutableState<Int>,
    modifier: Modifier = Modifier,
    onClick: (Playable) -> Unit,
    onPlay: (Playable) -> Unit,
    onDayClick: (Int) -> Unit
) {
    // Remember the starting index for the current live program
    val startingIndex = remember {
        mutableIntStateOf(0)
    }

    // Remember the currently selected day
    val selectedDay = remember {
        // This is seeded from shownDate once. Later outside changes to shownDate do not reach it,
        // because remember has no key.
        mutableIntStateOf(shownDate.value)
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Display the row of dates
        DatesRow(
            dateList = dateList,
            selectedIndex = selectedDay.value,
            onDayClicked = { selectedDay.value = it }
        )


        // Handle the load state of the programs list
        when (programsList.loadState.refresh) {
            is LoadState.Error -> {
                // Display shimmer effect on error
                ScheduleShimmer()
            }

            is LoadState.Loading -> {
                // Display shimmer effect while loading
                ScheduleShimmer()
            }

            is LoadState.NotLoading -> {
                // Display shimmer if the list is empty, otherwise show the schedule
                if (programsList.itemCount == 0) {
                    ScheduleShimmer()
                } else {
                    // Remember if today is the selected date
                    val currentDayRemember = remember {
                        // These remembers live inside the NotLoading branch. When refresh goes
                        // back to Loading or Error, this branch leaves composition and the states
                        // are dropped. They start over on the next NotLoading.
                        mutableStateOf(selectedDay.value == 7)
                    }
                    // Remember if the initial scroll to current program has occurred
                    val hasScrolledToCurrentProgram = remember { mutableStateOf(false) }
                    // Remember if the program list has loaded
                    val hasLoadedProgramList = remember { mutableStateOf(false) }
                    // Get snapshot of the current items in the LazyPagingItems
                    val programItemsSnapshotList = programsList.itemSnapshotList

                    // Appended pages change itemCount and relaunch the effect below, not only the
                    // first load.
                    val programItemsListSize = programsList.itemCount

                    // Effect to check if the program list has loaded
                    LaunchedEffect(key1 = programItemsListSize) {
                        // Items have arrived, so the list counts as loaded.
                        if (programItemsListSize > 0) hasLoadedProgramList.value = true
                    }

                    // Show shimmer if list hasn't loaded and it's today's schedule
                    if (!hasLoadedProgramList.value && currentDayRemember.value) {
                        // Only today's schedule waits behind this shimmer for the loaded flag.
                        // Other days render straight away.
                        ScheduleShimmer()
                    } else {
                        // Find current program and set starting index if scrolling is needed
                        if (programItemsSnapshotList.isNotEmpty() && shouldScroll.value && currentDayRemember.value) {
                            // The last current item wins, as above. The list state below is
                            // remembered inside this branch, so it is created, with this index as
                            // its start, when the list first appears after the shimmer.
                            programItemsSnapshotList.items.forEachIndexed { index, playable ->
                                if (playable.isCurrent()) {
                                    startingIndex.intValue = index
                                }
                            }
                        }
                        // Initialize LazyListState to scroll to the current program if applicable
                        val listState =
                            rememberLazyListState(if (currentDayRemember.value) startingIndex.intValue else 0)

                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize(),
                            state = listState,
                            contentPadding = PaddingValues(bottom = 0.dp)
                        ) {
                            // Reading programsList[index] is what tells Paging which rows are in
                            // use, so it can load further pages. The read happens before the
                            // shimmer check, so it still counts for the row that shows the
                            // shimmer.
                            items(count = programsList.itemCount, key = programsList.itemKey { it.uniqueId ?: it.id }) { index ->
                                val playable = programsList[index]
                                // While isLoading is true, the fifth row from the end shows the
                                // paging shimmer instead of its program. With itemCount 40, that
                                // is index 35. A null isLoading counts as not loading.
                                if (index == programsList.itemCount - 5 && isLoading == true) {
                                    // Show shimmer while loading more items
                                    AnimatedShimmer(type = AnimatedLayoutType.PROGRAM)
                                } else {
                                    // Display the schedule item
                                    TvGuideCard(
                                        playable = playable,
                                        onClick = {
                                            it?.let(onClick)
                                        },
                                        onPlay = {
                                            it?.let(onPlay)
                                        }
                                    )

                                    // Mark the current program as reached
                                    if (!hasScrolledToCurrentProgram.value && playable?.isCurrent() == true) {
                                        // Keyed on Unit, this effect runs once each time this item
                                        // enters composition. After the flag is set, later
                                        // compositions of the current item skip this block.
                                        LaunchedEffect(
                                            Unit
                                        ) {
                                            hasScrolledToCurrentProgram.value = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }


        // Effect to handle actions when the selected day changes
        LaunchedEffect(key1 = selectedDay.value) {
            // This also runs on first composition, not only on day changes. isToday is what is
            // passed as shouldScrollState.
            ScheduleContentScrollOnLoad(
                shouldScroll = shouldScroll,
                currentDay = selectedDay,
                isFirstLoad = isToday,
                shownDate = shownDate,
                onDayClick = onDayClick
            )
        }
    }
}
