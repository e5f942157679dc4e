/*
 * Renders the live sports list. The mobile screen collects the paged programs from the UI state,
 * and the content composable lays them out in a scrolling column keyed per program. Each loaded
 * program becomes a rounded card whose body shows its name, its relative start day and its start
 * and end times. A click passes the tapped playable straight to the caller's callback. The JVM
 * name fixes the class that holds these top-level functions for Java callers.
 */
@file:JvmName("LiveSportsScreenKt")

package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.lorlerex.common.data.dao.placeholderImageRequest
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.formatDate
import com.lorlerex.common.extensions.formatRelativeDay
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.live.view.LiveTvUiState
import cy.com.cyta.cytavisiongo.R
import androidx.compose.ui.res.stringResource

@Composable
fun LiveSportsContent(
    sportsPrograms: LazyPagingItems<Playable>,
    onPlayableClick: (Playable) -> Unit
) {
    // Remembered so the scroll position survives recomposition of this composable.
    val listState = rememberLazyListState()
    // Loaded rows are keyed by id and uniqueId joined with a dash, so rows keep their identity as
    // pages arrive; a slot that is not yet loaded falls back to its index, so slot 5 keys as 5.
    LazyColumn(
        Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorPrimary)),
        listState,
        content = {
            items(
                sportsPrograms.itemCount,
                key = { index ->
                    sportsPrograms[index]?.let { "${it.id}-${it.uniqueId}" } ?: index
                },

                itemContent = { index ->
                    sportsPrograms[index]?.let {
                        // Reading sportsPrograms[index] also tells paging that this position is in
                        // view, which can trigger the next page load; a null placeholder slot
                        // draws nothing.
                        LiveSportsItem(it, onPlayableClick)
                    }
                }
            )
        }
    )
}

@Composable
fun LiveSportsScreenMobile(
    uiState: MutableState<LiveTvUiState>,
    onPlayableClick: (Playable) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp, vertical = 0.dp)
            .background(colorResource(id = R.color.colorPrimary)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reading uiState.value here makes the screen recompose when the state is replaced, and it
        // then collects the new programs flow.
        LiveSportsContent(uiState.value.programs.collectAsLazyPagingItems(), onPlayableClick)
    }
}

@Composable
fun LiveSportsItem(playable: Playable, onPlayableClick: (Playable) -> Unit) {
    val placeholder = placeholderImageRequest(R.drawable.ic_placeholder_channel)
    // Vertical padding of 4dp on each card leaves 8dp between neighbouring cards.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.colorPrimaryVariant)
        ),
    ) {
        // The caller's callback is passed through unchanged, and SportsProgramInfo is the body
        // drawn for the playable.
        ListItemContent(
            onPlayableClick,
            placeholder,
            playable
        ) { playable ->
            SportsProgramInfo(
                playable,

                )
        }
    }
}

/**
 * The parameter is nullable, so every field is read with safe calls, and missing text falls back
 * to the no_info string or to nothing.
 */
@Composable
private fun SportsProgramInfo(
    playable: Playable?
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp, vertical = 0.dp)
            .background(colorResource(id = R.color.colorPrimaryVariant)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Null or blank names show the no_info string, and longer names stop at two lines with an
        // ellipsis.
        Text(
            text = if (playable?.name.isNullOrBlank()) stringResource(R.string.no_info) else playable?.name.toString(),
            modifier = Modifier.fillMaxSize(),
            color = colorResource(R.color.textColorPrimary),
            fontSize = getTitleTextSize(),
            fontFamily = mediumFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Empty when there is no start time or when the relative-day formatting yields null.
            Text(
                text = playable?.startTime?.formatRelativeDay(context)?.toString().orEmpty(),
                modifier = Modifier,
                color = colorResource(R.color.colorAccent),
                fontSize = getSubtitleTextSize(),
                fontFamily = mediumFontFamily,
            )
            // Horizontal padding of 4dp on both sides of an empty spacer makes an 8dp gap.
            Spacer(modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp))
            // Each end falls back to no_info on its own, so a program with only a start time shows
            // its formatted start, a dash, then the no_info text.
            Text(
                text = "${playable?.startTime?.formatDate() ?: stringResource(R.string.no_info)} - ${playable?.endTime?.formatDate() ?: stringResource(R.string.no_info)}",
                modifier = Modifier,
                color = colorResource(R.color.textColorPrimary),
                fontSize = getSubtitleTextSize(),
                fontFamily = regularFontFamily,
            )
        }
    }
}
