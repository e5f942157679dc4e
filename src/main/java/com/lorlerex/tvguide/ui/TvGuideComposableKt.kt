/*
 * Builds the TV guide screen in Compose from a shared TvGuideUiState held in a State.
 * TvGuideScreen forwards to TvGuideContent, which shows a full-screen shimmer until channels
 * exist, then a channel list above a schedule, with a filter button and the genre screen drawn
 * over them. The filter button sets the state's isGenreScreenVisible flag and the genre callback
 * clears it, so the genre screen opens and closes only through that shared flag. On Huawei models
 * the schedule reads the non-paged playableList; elsewhere it collects the paged programs flow.
 */
@file:JvmName("TvGuideComposableKt")

package com.lorlerex.tvguide.ui

import androidx.paging.LoadState

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems

import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.tvguide.TvGuideUiState

import cy.com.cyta.cytavisiongo.R

/**
 * The caller's modifier is applied to both the outer Box and the IconButton, so any size or
 * padding it carries affects both layers; the button's own BottomEnd alignment places it in the
 * corner despite the Box's TopStart content alignment.
 */
@Composable
fun FilterButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(modifier = modifier
        .fillMaxSize()
        .padding(24.dp), contentAlignment = Alignment.TopStart) {
        IconButton(
            onClick = onClick,
            modifier = modifier
                .align(Alignment.BottomEnd)
                .size(56.dp),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = colorResource(id = R.color.colorAccent),
                contentColor = colorResource(id = com.landevan.locpush.R.color.white)
            )
        ) {
            Icon(
                painter = painterResource(id = com.landevan.locpush.R.drawable.ic_filter),
                contentDescription = null,
                tint = colorResource(id = com.landevan.locpush.R.color.white)
            )
        }
    }
}

@Composable
fun TvGuideContent(
    uiState: State<TvGuideUiState>,
    onSelectChannel: Function1<Any?, Any?>,
    onClick: Function1<Any?, Any?>,
    onPlay: Function1<Any?, Any?>,
    onGenreSelected: Function1<Any?, Any?>,
    modifier: Modifier = Modifier,
    onDayClick: Function1<Any?, Any?>,
) {
    // With an empty channel list nothing else is composed and only the shimmer is shown.
    if (uiState.value.channels.isNotEmpty()) {
        // Load data on first load, or when the paged programs are still empty on non-Huawei devices
        val shouldShowProgress =
            uiState.value.isFirstLoad.value ||
                    ((uiState.value.programs.collectAsLazyPagingItems().itemCount == 0) && !isHuaweiModel())
        // This call runs during composition, so it repeats on every recomposition while the
        // first-load flag is set or, off Huawei, while the paged programs still have zero items.
        if (shouldShowProgress) {
            uiState.value.handleDataLoad()
        }
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(start = 10.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The channels are copied with toList before being handed to the list.
            ChannelsList(
                list = uiState.value.channels.toList(),
                shouldScroll = uiState.value.shouldScroll,
                selectedChannel = uiState.value.selectedChannel,
                onSelectChannel = { onSelectChannel(it) },
                modifier = modifier,
            )

            // Huawei devices render the non-paged programme list of the selected channel, while
            // other devices collect the paged programs flow.
            if (isHuaweiModel()) {
                ErtScheduleContent(
                    programsList = uiState.value.playableList,
                    isToday = uiState.value.isFirstLoad.value,
                    dateList = uiState.value.daysList,
                    shouldScroll = uiState.value.shouldScroll,
                    shownDate = uiState.value.shownDate,
                    onClick = { onClick(it) },
                    onPlay = { onPlay(it) },
                    onDayClick = { onDayClick(it) },
                )
            } else {
                // The paged flow is collected again here for the schedule, separately from the
                // item-count check above.
                val pagingFlow = uiState.value.programs.collectAsLazyPagingItems()
                // isLoading is true only while the append load of a further page is in progress,
                // not during the initial refresh.
                ScheduleContent(
                    programsList = pagingFlow,
                    isLoading = pagingFlow.loadState.append is LoadState.Loading,
                    isToday = uiState.value.isFirstLoad.value,
                    dateList = uiState.value.daysList,
                    shouldScroll = uiState.value.shouldScroll,
                    shownDate = uiState.value.shownDate,
                    onClick = { onClick(it) },
                    onPlay = { onPlay(it) },
                    onDayClick = { onDayClick(it) },
                )
            }
        }
        // remember keyed on uiState keeps the same click lambda across recompositions until a
        // different State object is passed in.
        FilterButton(onClick = remember(uiState) { { uiState.value.isGenreScreenVisible.value = true } })
        GenreScreen(
            uiState,
            remember(onGenreSelected, uiState) {
                { genre ->
                    onGenreSelected(genre)
                    // The selected genre is forwarded first and only then is the genre screen
                    // hidden.
                    uiState.value.isGenreScreenVisible.value = false
                }
            }
        )
    } else {
        EntireScreenShimmer(modifier = modifier)
    }
}

/**
 * Passes no modifier, so TvGuideContent and its children use the default empty Modifier.
 */
@Composable
fun TvGuideScreen(
    uiState: State<TvGuideUiState>,
    onSelectChannel: Function1<Any?, Any?>,
    onClick: Function1<Any?, Any?>,
    onPlay: Function1<Any?, Any?>,
    onGenreSelected: Function1<Any?, Any?>,
    onDayClick: Function1<Any?, Any?>,
) {
    TvGuideContent(
        uiState = uiState,
        onSelectChannel = onSelectChannel,
        onClick = onClick,
        onPlay = onPlay,
        onGenreSelected = onGenreSelected,
        onDayClick = onDayClick,
    )
}
