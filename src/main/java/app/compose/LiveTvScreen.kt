/*
 * Renders the live TV screen in Jetpack Compose. It has a mobile layout with an optional
 * advertisement above a list that pairs each channel with its current programme, plus a separate
 * programme info panel. LiveTvScreenMobile reads the LiveTvUiState and passes its lists and
 * selected index to LiveTvContent. LiveTvContent shows a shimmer placeholder until programmes
 * exist, then draws one LiveTvItem card per programme. Channels and programmes arrive as two
 * parallel lists matched by position. Each click sends the channel and programme pair back through
 * the caller's onPlayableClick.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.lorlerex.adverticalTVAds.ui.composables.AdvertisementView
import com.lorlerex.common.data.dao.ImageRequests
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.formatDate
import com.lorlerex.common.extensions.getLabelTextSize
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.live.view.LiveTvUiState
import ui.composables.common.RatingBox
import app.shimmer.LiveTvShimmer

import cy.com.cyta.cytavisiongo.R

@Composable
internal fun LiveTvContent(
    channelsList: SnapshotStateList<ChannelSimple>,
    playingNowList: SnapshotStateList<Playable>,
    selectedChannelIndex: Int,
    onPlayableClick: (ChannelSimple, Playable) -> Unit,
) {
    // An empty programme list is treated as still loading, so the shimmer shows even when the
    // channel list already has entries.
    if (playingNowList.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LiveTvShimmer(modifier = Modifier.fillMaxSize())
        }
    } else {
        // The initial index is applied only when this state is first remembered. A later change to
        // selectedChannelIndex does not scroll an already shown list.
        val listState: LazyListState = rememberLazyListState(initialFirstVisibleItemIndex = selectedChannelIndex)
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.colorPrimary)),
            contentPadding = PaddingValues(bottom = 30.dp),
            state = listState,
        ) {
            // Each row takes its channel from channelsList at the same index as its programme. So
            // channelsList must be in the same order and at least as long as playingNowList, or
            // the lookup throws. For example, 5 programmes need at least channels 0 to 4.
            itemsIndexed(items = playingNowList) { index, item ->
                LiveTvItem(
                    playable = item,
                    channel = channelsList[index],
                    onCardClick = {
                        onPlayableClick(channelsList[index], item)
                    },
                )
            }
        }
    }
}

/**
 * Draws one card with the channel logo on the left, the channel number over it, and the programme
 * title, an optional now label and the time range beside it. Both arguments may be null, and each
 * field falls back separately.
 */
@Composable
internal fun LiveTvItem(
    playable: Playable?,
    channel: ChannelSimple?,
    onCardClick: (Playable?) -> Unit,
) {
    // The placeholder request is rebuilt on every recomposition. It is then copied with newBuilder
    // below so its settings carry over while only the data changes to this channel's logo.
    val imageRequest = ImageRequests.placeholderRequest(R.drawable.ic_placeholder_channel)
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(colorResource(id = R.color.colorPrimaryVariant)),
    ) {
        // The click handler sits inside the card's 8.dp padding, so a touch on that outer edge
        // does not trigger it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .clickable { onCardClick.invoke(playable) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The box aligns content to the bottom start by default, which places the channel
            // number over the bottom-left corner of the logo. The image overrides this with
            // TopStart.
            Box(
                modifier = Modifier
                    .padding(0.dp, 0.dp),
                contentAlignment = Alignment.BottomStart,
            ) {
                AsyncImage(
                    model = imageRequest.build().newBuilder()
                        .data(channel?.logo)
                        .build(),
                    modifier = Modifier
                        .sizeIn(maxHeight = 124.dp, maxWidth = 124.dp)
                        .align(Alignment.TopStart),
                    alignment = Alignment.TopStart,
                    contentScale = ContentScale.Fit,
                    contentDescription = "",
                )
                // The safe-call check also smart-casts channel to non-null for the interpolation
                // below. With no channel or no number, nothing is drawn.
                if (channel?.number != null) Text(
                    text = "${channel.number}",
                    modifier = Modifier.padding(start = 6.dp, bottom = 4.dp),
                    color = colorResource(id = R.color.textColorPrimary),
                    fontSize = getSubtitleTextSize(),
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only a null name falls back to the no-info string; an empty name shows as empty
                // text. ProgramInfo differs here, since it also replaces blank names.
                Text(
                    text = playable?.name ?: stringResource(id = R.string.no_info),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.textColorPrimary),
                    fontSize = getSubtitleTextSize(),
                    fontFamily = mediumFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
                // A null isPlayingNow hides the label, the same as false.
                if (playable?.isPlayingNow == true) {
                    Text(
                        text = stringResource(id = R.string.gen_now),
                        color = colorResource(id = R.color.colorAccent),
                        fontSize = getLabelTextSize(),
                        fontFamily = mediumFontFamily,
                    )
                }
                // String templates print a missing start or end time as the word null, for example
                // "null - 21:00 ‧".
                Text(
                    text = "${playable?.startTime?.formatDate()} - ${playable?.endTime?.formatDate()} ‧",
                    color = colorResource(id = R.color.colorAccent),
                    fontSize = getSubtitleTextSize(),
                    fontFamily = mediumFontFamily,
                )
            }
        }
    }
}

/**
 * Reading uiState.value during composition subscribes this screen, so assigning a new
 * LiveTvUiState recomposes it. A function typed with a nullable Playable is accepted where
 * LiveTvContent expects a non-null one.
 */
@Composable
internal fun LiveTvScreenMobile(
    uiState: MutableState<LiveTvUiState>,
    onPlayableClick: (ChannelSimple, Playable?) -> Unit,
    onChannelButtonClick: () -> Unit,
    onGuideButtonClick:  () -> Unit,
) {
    // Padding is applied before background, so the 16.dp side margins stay unpainted and only the
    // inner area gets the primary colour.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .background(color = colorResource(id = R.color.colorPrimary)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val advertisement = uiState.value.advertisementWrapper?.advertisement
        // The advertisement is shown only when both the wrapper and its advertisement exist. The
        // listener may still be null.
        if (advertisement != null) {
            AdvertisementView(
                modifier = Modifier
                    .padding(PaddingValues(0.dp, 16.dp, 0.dp, 8.dp))
                    .fillMaxWidth(),
                advertisement = advertisement,
                adListener = uiState.value.advertisementWrapper?.listener,
            )
        }
        LiveTvContent(
            channelsList = uiState.value.channelsList,
            playingNowList = uiState.value.playingNowList,
            selectedChannelIndex = uiState.value.selectedPlayableIndex.value.toInt(),
            onPlayableClick = onPlayableClick,
        )
    }
}

/**
 * Shows the title, a now label, the time range and a rating for one programme. Null is allowed and
 * produces the no-info title.
 */
@Composable
internal fun ProgramInfo(playable: Playable?) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp)
            .background(color = colorResource(id = R.color.colorPrimaryVariant)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = if (playable?.name.isNullOrBlank()) stringResource(id = R.string.no_info) else playable?.name.toString(),
            modifier = Modifier
                .padding(4.dp)
                .fillMaxSize(),
            color = colorResource(id = R.color.textColorPrimary),
            fontSize = getTitleTextSize(),
            fontFamily = mediumFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This label is shown unconditionally and does not check isPlayingNow, unlike in
            // LiveTvItem.
            Text(
                text = stringResource(id = R.string.gen_now),
                modifier = Modifier.padding(4.dp),
                color = colorResource(id = R.color.colorAccent),
                fontSize = getSubtitleTextSize(),
                fontFamily = mediumFontFamily,
            )
            // As in LiveTvItem, a missing time prints as the word null inside the range.
            Text(
                text = "${playable?.startTime?.formatDate()} - ${playable?.endTime?.formatDate()} ‧",
                modifier = Modifier.padding(4.dp),
                color = colorResource(id = R.color.textColorPrimary),
                fontSize = getSubtitleTextSize(),
                fontFamily = regularFontFamily,
            )
            RatingBox(playable = playable)
        }
    }
}
