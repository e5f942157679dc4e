package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowType
import com.lorlerex.common.data.models.general.HeaderItem
import com.lorlerex.common.ui.composables.carousel.mobile.brightcove.CarouselButton
import cy.com.cyta.cytavisiongo.R

/**
 * The ribbons of a home-like screen: the carousel row on top, the advertisement row, then every
 * other row (LazyColumnContent). A row's "more" goes to [onClickListener], an item of a row to
 * [rowListener] (row, item, position), a carousel button to [onAction]. Scrolled to the last row,
 * [loadData] asks for more rows unless [isLoading]; a loading list shows a spinner at its foot.
 * An Int [columnItemIndex] is the row to scroll to.
 */
@Composable
fun ribbonsContent(
    lists: SnapshotStateList<HeaderItem>,
    isLoading: Boolean,
    columnItemIndex: Any?,
    onClickListener: (HeaderItem) -> Unit,
    rowListener: (HeaderItem, Playable, Int) -> Unit,
    loadData: () -> Unit,
    onAction: (CarouselButton, Playable?) -> Unit
) {
    val context = LocalContext.current
    val carousel = lists.firstOrNull { it.type == RowType.CAROUSEL }
    val advertisement = lists.firstOrNull { it.type == RowType.ADVERTISEMENT }
    val rows = lists.filterTo(ArrayList()) { it !== carousel && it !== advertisement }
    val state = rememberLazyListState()
    val content = LazyColumnContent(
        header = carousel,
        rows = rows,
        channelHeader = advertisement,
        onItemClick = { header, item, index -> rowListener(header as HeaderItem, item as Playable, index as Int) },
        onAction = { button, item -> onAction(button as CarouselButton, item as Playable?) },
        context = context,
        rowContent = { header -> onClickListener(header as HeaderItem) }
    )
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(state = state, modifier = Modifier.fillMaxSize()) {
            content(this)
        }
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
                color = colorResource(R.color.colorAccent)
            )
        }
    }
    val atEnd by remember {
        derivedStateOf {
            val info = state.layoutInfo
            info.totalItemsCount > 0 && info.visibleItemsInfo.lastOrNull()?.index == info.totalItemsCount - 1
        }
    }
    LaunchedEffect(atEnd) {
        if (atEnd && !isLoading) loadData()
    }
    LaunchedEffect(columnItemIndex) {
        (columnItemIndex as? Int)?.let { state.scrollToItem(it) }
    }
}
