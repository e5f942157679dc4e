/*
 * Shows a tablet list of live sports programs, drawn from paged data in the shared live TV UI
 * state. The screen reads the programs stream of the current state, turns it into lazy paging
 * items and passes them to a lazy column that draws one card per loaded program. Each card puts a
 * channel image, which sends clicks to the caller's callback, beside a column that stacks the
 * program title over its relative day and start–end time. A missing program or field shows the
 * no-info string resource instead.
 */
package app.live.tablet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.lorlerex.common.data.dao.imageRequest
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.formatDate
import com.lorlerex.common.extensions.formatRelativeDay
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.live.view.LiveTvUiState
import cy.com.cyta.cytavisiongo.R

@Composable
fun LiveSportsScreenTablet(uiState: MutableState<LiveTvUiState>, onPlayableClick : (Playable) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp)
            .background(colorResource(R.color.colorPrimary)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reading uiState.value here ties this composable to the state, so when the state is
        // replaced it recomposes and collects the new state's programs; the collected items also
        // load more pages as the list scrolls.
        val lazyPagingItems = uiState.value.programs.collectAsLazyPagingItems()
        LiveSportsContent(items = lazyPagingItems, onItemClick = { onPlayableClick(it) })
    }
}

@Composable
fun LiveSportsContent(
    items: LazyPagingItems<Playable>,
    onItemClick: (Playable) -> Unit,
) {
    // One slot is made for each counted position, including positions not loaded yet. Indexing
    // items returns the loaded entry and also tells paging that the position was reached, so
    // nearby pages load. A null placeholder draws nothing in its slot.
    LazyColumn(
        content = {
            items(count = items.itemCount) { index ->
                items[index]?.let { playable ->
                    LiveSportsItem(playable, onItemClick)
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.colorPrimary))
    )
}

@Composable
fun LiveSportsItem(playable: Playable, onPlayableClick : (Playable) -> Unit) {
    // The request points at the placeholder channel drawable and is passed to LiveTvImage along
    // with the program.
    val channelIcon = imageRequest(R.drawable.ic_placeholder_channel)
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.colorPrimaryVariant)
        ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the image gets the click handler; the text column beside it has none, so
            // tapping the title or times does nothing.
            LiveTvImage(playable, channelIcon, {
                onPlayableClick(playable)
            }, true)
            // Takes half the width the row offers after the image, and 80% of its height.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .fillMaxHeight(.8f)
                    .padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ProgramInfo(Modifier, playable)
                TimeInfo(Modifier, playable)
            }
        }
    }
}

@Composable
fun ProgramInfo(modifier: Modifier, playable : Playable?) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 2.dp)
            .background(colorResource(R.color.colorPrimaryVariant)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // A null program shows the no-info text, and long names are cut to two lines with an
        // ellipsis.
        Text(
            text = playable?.name ?: stringResource(R.string.no_info),
            color = colorResource(R.color.textColorPrimary),
            fontSize = getTitleTextSize(),
            fontFamily = mediumFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxSize()
        )
    }
}

@Composable
fun TimeInfo(modifier: Modifier, playable: Playable?) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 16.dp)
            .background(colorResource(R.color.colorPrimaryVariant)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        // formatRelativeDay needs the Android context from the composition, and its result is
        // turned into text with toString; a null program or start time shows the no-info text.
        Text(
            text = playable?.startTime?.formatRelativeDay(context)?.toString() ?: stringResource(R.string.no_info),
            color = colorResource(R.color.colorAccent),
            fontSize = getTitleTextSize(),
            fontFamily = mediumFontFamily,
            textAlign = TextAlign.Start
        )
        // Each end of the range falls back on its own. A program with a start but no end reads as
        // the formatted start, a dash, then the no-info text.
        Text(
            text = "${playable?.startTime?.formatDate() ?: stringResource(R.string.no_info)} - ${playable?.endTime?.formatDate() ?: stringResource(R.string.no_info)}",
            color = colorResource(R.color.textColorPrimary),
            fontSize = getTitleTextSize(),
            fontFamily = regularFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            textAlign = TextAlign.Center,
        )
    }
}
