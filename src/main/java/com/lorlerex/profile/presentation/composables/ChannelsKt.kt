/*
 * Shows channels as a grid of logo cells, each with a corner icon for the action a tap performs. A
 * channel counts as selected when its id appears in selectedChannels. ChannelsScreen copies the
 * channel list and forwards it to ChannelsContent, which creates one placeholder image request and
 * hands it to every ChannelItem. Taps only report the channel through onClick; this code never
 * changes selectedChannels itself, so the caller must update it for the icons to change.
 */
@file:JvmName("ChannelsKt")

package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.dao.drawableImageRequest
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.ChannelsUiMode
import com.lorlerex.common.extensions.isHuaweiManufacturer

import cy.com.cyta.cytavisiongo.R

@Composable
fun ChannelsContent(
    channels: List<ChannelSimple>,
    selectedChannels: SnapshotStateList<String>,
    mode: ChannelsUiMode,
    onClick: (ChannelSimple) -> Unit
) {
    // A single builder is shared by all cells. Each cell sets its own logo on it and builds a
    // request from it immediately.
    val drawable = drawableImageRequest(R.drawable.ic_placeholder_channel)
    // On Huawei devices the grid gets 8dp of horizontal padding; on other devices it has none.
    val modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = if (isHuaweiManufacturer()) 8.dp else 0.dp)
    // The column count comes from an integer resource, so it can differ between resource
    // configurations without any code change.
    LazyVerticalGrid(
        columns = GridCells.Fixed(
            count = integerResource(id = R.integer.profiles_channels_span_count)
        ),
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 30.dp)
    ) {
        // Selection is a membership test on ids. A channel whose id is missing from
        // selectedChannels, including every channel when that list is empty, is drawn as
        // unselected.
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
    list: SnapshotStateList<ChannelSimple>,
    filteredChannels: SnapshotStateList<String>,
    uiMode: ChannelsUiMode,
    onClick: (ChannelSimple) -> Unit
) {
    // toList() passes a plain copy of the list's current contents, while filteredChannels is
    // passed as the live list.
    ChannelsContent(list.toList(), filteredChannels, uiMode) { onClick(it) }
}

/**
 * One channel cell: the channel logo and, in the top end corner, the action the tap takes: add to
 * or remove from favourites (MODE_FAVORITES), else add to or delete from the list. On Huawei
 * devices the cell is tighter (4dp padding and corners instead of 8dp and 12dp).
 */
@Composable
fun ChannelItem(
    channel: ChannelSimple,
    mode: ChannelsUiMode,
    isSelected: Boolean,
    onClick: (ChannelSimple) -> Unit,
    imageRequester: ImageRequest.Builder
) {
    // This single check also selects the surface colour (color_surface_tv versus color_surface)
    // and the logo shape: a 1.2 aspect ratio with 16dp padding on Huawei, or square with 20dp
    // padding elsewhere.
    val huawei = isHuaweiManufacturer()
    // On Huawei devices the icon keeps the light tint even for a selected channel.
    val iconTint = if (isSelected && !huawei) R.color.white else R.color.color_on_background_light
    // Each branch yields a description and an icon as one pair. For example, MODE_FAVORITES with a
    // selected channel gives the remove-from-favourites text with the filled heart. Every mode
    // other than MODE_FAVORITES uses the playlist pair.
    val (actionDesc, actionIcon) = if (mode == ChannelsUiMode.MODE_FAVORITES) {
        if (isSelected) R.string.action_remove_from_favorites to R.drawable.ic_favorite
        else R.string.action_add_to_favorites to R.drawable.ic_favorite_outline
    } else {
        if (isSelected) R.string.action_delete_from_playlist to R.drawable.ic_delete
        else R.string.action_add_to_playlist to R.drawable.ic_add
    }
    // Modifier order matters here. clickable comes before padding, so the outer margin also
    // accepts taps. clip comes before background, so the fill takes the rounded shape.
    Box(
        modifier = Modifier
            .clickable { onClick(channel) }
            .padding(if (huawei) 4.dp else 8.dp)
            .fillMaxSize()
            .clip(RoundedCornerShape(if (huawei) 4.dp else 12.dp))
            .background(colorResource(if (huawei) R.color.color_surface_tv else R.color.color_surface))
    ) {
        // The logo URL is placed on the shared builder. If loading fails, image_404 is drawn
        // instead, and the channel name serves as the accessible description.
        AsyncImage(
            model = imageRequester.data(channel.logo).build(),
            contentDescription = channel.name,
            modifier = if (huawei) Modifier.aspectRatio(1.2f).padding(16.dp) else Modifier.aspectRatio(1f).padding(20.dp),
            error = painterResource(R.drawable.image_404),
            contentScale = ContentScale.Fit
        )
        // The action icon sits in the top end corner, and its content description is the action
        // text, so accessibility services announce what a tap will do.
        Icon(
            painter = painterResource(actionIcon),
            contentDescription = stringResource(actionDesc),
            modifier = Modifier
                .padding(8.dp)
                .size(dimensionResource(R.dimen.cell_size_xSmall))
                .align(Alignment.TopEnd),
            tint = colorResource(iconTint)
        )
    }
}
