@file:JvmName("ChannelsKt")

package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.dao.drawableImageRequest
import com.lorlerex.common.data.models.ChannelsUiMode
import com.lorlerex.common.extensions.isHuaweiManufacturer

import cy.com.cyta.cytavisiongo.R

@Composable
fun ChannelsContent(
    channels: List<Channel>,
    selectedChannels: SnapshotStateList<Long>,
    mode: ChannelsUiMode,
    onClick: (Channel) -> Unit
) {
    // One placeholder request is built here and shared by every channel item.
    val drawable = drawableImageRequest(R.drawable.ic_placeholder_channel)
    val modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = if (isHuaweiManufacturer()) 8.dp else 0.dp)
    LazyVerticalGrid(
        columns = GridCells.Fixed(
            count = integerResource(id = R.integer.profiles_channels_span_count)
        ),
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 30.dp)
    ) {
        // An item shows as selected when its id is in selectedChannels. Changing that list
        // recomposes the item.
        items(channels) { chan ->
            ChannelItem(
                chan,
                mode,
                selectedChannels.contains(chan.id),
                onClick,
                drawable
            )
        }
    }
}

@Composable
fun ChannelsScreen(
    channelsList: SnapshotStateList<Channel>,
    selectedChannelsList: SnapshotStateList<Long>,
    mode: ChannelsUiMode,
    onClick: (Channel) -> Unit
) {
    // The state list is copied into a plain list before it is passed down.
    ChannelsContent(channelsList.toList(), selectedChannelsList, mode) { onClick(it) }
}
