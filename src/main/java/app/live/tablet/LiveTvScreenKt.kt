/*
 * Renders the tablet live TV screen in Compose: an optional advertisement banner above a scrolling
 * list of channel cards, plus a separate panel that describes one program. LiveTvScreenTablet
 * reads the current ui state and hands its channel list, playing-now list and selected index to
 * LiveTvContent. LiveTvContent shows a shimmer until the playing-now list has entries, then draws
 * one LiveTvItem card per entry. Each card pairs a playable with the channel at the same position,
 * and a click is reported upward together with that row index. ProgramInfo stands apart and takes
 * the selected playable directly.
 */
@file:JvmName("LiveTvScreenKt")

package app.live.tablet

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.shimmer.LiveTvShimmer
import com.lorlerex.adverticalTVAds.ui.composables.AdvertisementView
import com.lorlerex.common.data.dao.ImageRequests
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.formatDate
import com.lorlerex.common.extensions.primaryFontFamily
import com.lorlerex.common.extensions.secondaryFontFamily
import com.lorlerex.common.extensions.titleTextSize
import com.lorlerex.live.view.LiveTvUiState
import cy.com.cyta.cytavisiongo.R
import ui.composables.common.RatingBox

@Composable
fun LiveTvContent(
    channelsList: SnapshotStateList<ChannelSimple>,
    playingNowList: SnapshotStateList<Playable>,
    selectedPlayableIndex: Int,
    onPlayableClick: (Playable, Int) -> Unit,
) {
    // Only the playing-now list decides between the loading shimmer and the list, so an empty list
    // means loading, whatever channelsList holds.
    if (playingNowList.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            LiveTvShimmer(
                modifier = Modifier.fillMaxSize()
            )
        }
    } else {
        // The initial index counts only when this state is first remembered, which happens when
        // the list first becomes non-empty. Later changes to selectedPlayableIndex do not scroll
        // the list.
        val lazyListState = rememberLazyListState(initialFirstVisibleItemIndex = selectedPlayableIndex)
        LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.colorPrimary)
            ),
        state = lazyListState
        ) {
            // Rows are matched by position, so channelsList must hold at least as many entries as
            // playingNowList. For example, the playable at index 3 is drawn with channelsList[3],
            // and a click on it reports (playable, 3).
            itemsIndexed(playingNowList) { index, playable ->
                LiveTvItem(
                    playable = playable,
                    channel = channelsList[index],
                    onPlayableClick = { onPlayableClick(it, index) }
                )
            }
        }
    }
}

@Composable
fun LiveTvItem(
    playable: Playable,
    channel: ChannelSimple,
    onPlayableClick: (Playable) -> Unit,
) {
    // The channel placeholder request is rebuilt on each recomposition and passed to the item
    // content as its image request builder.
    val placeHolder = ImageRequests.imageRequest(R.drawable.ic_placeholder_channel)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.colorPrimaryVariant)
        )
    ) {
        // The value returned by LiveTvItemContent is invoked with the Card's content scope as its
        // receiver, so its layout is placed inside the card.
        LiveTvItemContent(
            onClick = onPlayableClick,
            playable = playable,
            imageRequestBuilder = placeHolder,
            channel = channel,
        ).run { this@Card.invoke() }
    }
}

@Composable
fun LiveTvScreenTablet(
    uiState: MutableState<LiveTvUiState>,
    onPlayableClick: (Playable, Int) -> Unit,
    onChannelButtonClick: () -> Unit,
    onGuideButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .background(colorResource(R.color.colorPrimary)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The banner appears only when both the wrapper and its advertisement are non-null. The
        // listener is read from the wrapper again and may be null.
        uiState.value.advertisementWrapper?.advertisement?.let { ad ->
            AdvertisementView(
                modifier = Modifier
                    .padding(PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp))
                    .fillMaxWidth(),
                advertisement = ad,
                adListener = uiState.value.advertisementWrapper?.listener
            )
        }
        // Reading selectedPlayableIndex.value here ties recomposition of this screen to that
        // state. The value still only seeds the list's first scroll position.
        LiveTvContent(
            channelsList = uiState.value.channelsList,
            playingNowList = uiState.value.playingNowList,
            selectedPlayableIndex = uiState.value.selectedPlayableIndex.value,
            onPlayableClick = onPlayableClick)
    }
}

@Composable
fun ProgramInfo(
    selectedPlayable: Playable?,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp)
            .background(colorResource(id = R.color.colorPrimaryVariant)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        // A null or blank name falls back to the no_info string. The later !! holds because any
        // name that passes this check is non-null.
        val channelName = if (!selectedPlayable?.name.isNullOrBlank()) {
            selectedPlayable?.name
        } else stringResource(R.string.no_info)
        Text(
            channelName!!,
            modifier = Modifier
                .padding(4.dp)
                .fillMaxSize(),
            color = colorResource(R.color.textColorPrimary),
            fontSize = titleTextSize,
            fontFamily = primaryFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.gen_now),
                modifier = Modifier
                    .padding(4.dp),
                color = colorResource(R.color.colorAccent),
                fontSize = titleTextSize,
                fontFamily = primaryFontFamily,

                )
            // Both times go through formatDate and are joined with a dash and a trailing dot. A
            // null playable or a null time is written into the template as the text "null".
            val timeplays =
                "${selectedPlayable?.startTime?.formatDate()} - ${selectedPlayable?.endTime?.formatDate()} \u2027"
            Text(
                timeplays,
                modifier = Modifier
                    .padding(4.dp),
                color = colorResource(R.color.textColorPrimary),
                fontSize = titleTextSize,
                fontFamily = secondaryFontFamily,

                )
            // RatingBox receives the same nullable playable that the rest of this panel reads.
            RatingBox(playable = selectedPlayable)
        }
    }
}
