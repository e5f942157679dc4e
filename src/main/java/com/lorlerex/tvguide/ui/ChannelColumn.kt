/*
 * Draws a horizontal, scrollable row of channel logo tiles and keeps the chosen channel in view.
 * ChannelsList owns the scroll state and a remembered index, and passes each tile a selection
 * check and a select handler. ChannelItem stacks the logo, an optional replay badge and a
 * selection overlay. Selecting a tile writes the shared selectedChannel and shouldScroll states
 * before the caller's callback runs. A null or empty list shows one placeholder tile instead.
 */
package com.lorlerex.tvguide.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.common.data.dao.imageRequestBuilderFor
import com.lorlerex.common.data.models.ChannelSimple
import cy.com.cyta.cytavisiongo.R
import overlay.SelectionOverlay

@Composable
fun ChannelItem(
    modifier: Modifier = Modifier,
    channel: ChannelSimple,
    logoSize: Dp = dimensionResource(R.dimen.program_guide_channels_logo_size),
    imageRequest: ImageRequest.Builder,
    isSelected: () -> Boolean,
    onSelect: (ChannelSimple) -> Unit
) {
    // The caller's modifier is applied here and again to the logo below, so anything passed in
    // affects both layers.
    Box(
        modifier = modifier
            .padding(end = 8.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(R.color.colorPrimaryVariant))
            .clickable { onSelect(channel) }
    ) {
        // Every tile receives the same builder, and the logo URL is set on it right before build()
        // for this tile.
        AsyncImage(
            model = imageRequest.data(channel.logo).build(),
            contentDescription = channel.name,
            modifier = modifier
                .clip(RoundedCornerShape(12.dp))
                .background(colorResource(R.color.colorPrimaryVariant))
                .size(dimensionResource(R.dimen.program_guide_channels_logo_size))
                .padding(20.dp),
            contentScale = ContentScale.Fit
        )

        // The replay badge is drawn only for channels that support catch-up, pinned to the tile's
        // top-end corner.
        if (channel.supportsCatchup) {
            Icon(
                painterResource(R.drawable.ic_baseline_replay_24),
                contentDescription = stringResource(R.string.gen_replay),
                modifier = Modifier
                    .padding(8.dp)
                    .size(12.dp)
                    .align(Alignment.TopEnd),
                tint = colorResource(R.color.colorAccent)
            )
        }

        // isSelected is a lambda, so the check reads the selection state while this tile composes.
        if (isSelected()) {
            // The overlay is sized by logoSize, while the logo image above always uses the
            // dimension resource.
            SelectionOverlay(width = logoSize, height = logoSize, size = logoSize)
        }
    }
}

@Composable
fun ChannelsList(
    list: List<ChannelSimple>?,
    shouldScroll: MutableState<Boolean>,
    selectedChannel: MutableState<ChannelSimple>,
    onSelectChannel: (ChannelSimple) -> Unit,
    modifier: Modifier,
) {
    val state = rememberLazyListState()
    // remember has no keys, so this index is computed once from the first list. indexOfFirst gives
    // -1 when the selected channel is absent, and a null list gives 0.
    val selectedIndex = remember {
        mutableIntStateOf(
            list?.indexOfFirst { it == selectedChannel.value } ?: 0
        )
    }
    // Keep the selected channel in view whenever the selection moves
    LaunchedEffect(selectedIndex.intValue) {
        // A -1 index means the initial selection is not in the list. For example, with list [A, B,
        // C] and D selected, the row does not scroll. With C selected, it scrolls to item 2.
        if (selectedIndex.intValue >= 0) {
            state.animateScrollToItem(selectedIndex.intValue)
        }
    }

    if (!list.isNullOrEmpty()) {
        val imageRequestBuilder = imageRequestBuilderFor(R.drawable.ic_placeholder_channel)
        LazyRow(state = state) {
            // Items are keyed by id, so ids must be unique, because LazyRow rejects duplicate
            // keys. The select handler updates the shared state, then the index that triggers the
            // scroll effect, then shouldScroll, and only then calls onSelectChannel.
            itemsIndexed(list, { _, item -> item.id }) { i, channel ->
                ChannelItem(
                    channel = channel,
                    imageRequest = imageRequestBuilder,
                    isSelected = { selectedChannel.value == channel },
                    onSelect = { next ->
                        selectedChannel.value = next
                        selectedIndex.intValue = i
                        shouldScroll.value = true
                        onSelectChannel(next)
                    }
                )
            }
        }
    } else {
        // The modifier parameter is applied only to this empty-list placeholder.
        LazyRow {
            item {
                ItemPlaceholder(
                    placeholder = R.drawable.ic_baseline_image_24,
                    modifier = modifier
                )
            }
        }
    }
}

/** The tile shown in place of the channel row when there are no channels. */
@Composable
fun ItemPlaceholder(placeholder: Int, modifier: Modifier = Modifier) {
    // The placeholder uses the same size resource as the logos, so the empty row keeps the same
    // height.
    androidx.compose.foundation.Image(
        painter = painterResource(placeholder),
        contentDescription = null,
        modifier = modifier.size(dimensionResource(R.dimen.program_guide_channels_logo_size))
    )
}
