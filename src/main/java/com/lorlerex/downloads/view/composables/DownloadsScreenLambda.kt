/*
 * Draws one of three composable bodies from a single class: the downloads list or its empty
 * message, one channel grid cell with a favourite or lock badge, or one card of a paged TV guide
 * list. Each public constructor packs its arguments into the same four untyped slots plus a
 * variant number, and invoke casts them back by that number, so a slot's meaning depends on which
 * constructor was used. The second invoke argument is a Boolean for the downloads list and a list
 * index for the other two.
 */
package com.lorlerex.downloads.view.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.ChannelsUiMode
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.ui.composables.EmptyScreenMessage
import com.lorlerex.downloads.view.DownloadsUiState
import com.lorlerex.tvguide.ui.TvGuideCard
import cy.com.cyta.cytavisiongo.R

/**
 * Composable content shared by the downloads screen, the channel grid and the schedule list;
 * [variant] selects which one is drawn.
 */
@Suppress("UNCHECKED_CAST")
internal class DownloadsScreenLambda private constructor(
    private val variant: Int,
    private val source: Any?,
    private val selection: Any?,
    private val onClick: Function1<*, *>,
    private val status: Any?,
    private val support: Any?,
) : @Composable (Any?, Any?) -> Unit {

    /**
     * Variant 0: selection holds onDownloadAction, status holds showDialog and support holds
     * selectedPlayable.
     */
    constructor(
        uiState: State<DownloadsUiState>,
        onDownloadAction: (Playable, DownloadState?) -> Unit,
        onClick: Function1<*, *>,
        showDialog: MutableState<Boolean>,
        selectedPlayable: MutableState<Playable?>,
    ) : this(0, uiState, onDownloadAction, onClick, showDialog, selectedPlayable)

    /**
     * Variant 2: selection holds isLocked, status holds isLoading and support holds onLongClick.
     */
    constructor(
        items: LazyPagingItems<Playable>,
        isLocked: Boolean?,
        onClick: Function1<*, *>,
        onLongClick: Function1<*, *>,
        isLoading: MutableState<Boolean>,
    ) : this(2, items, isLocked, onClick, isLoading, onLongClick)

    /**
     * Variant 1: selection holds selectedIds, status holds mode and support holds the image
     * request builder.
     */
    constructor(
        channels: List<ChannelSimple>,
        selectedIds: SnapshotStateList<String>,
        mode: ChannelsUiMode,
        onClick: Function1<*, *>,
        imageRequestBuilder: ImageRequest.Builder,
    ) : this(1, channels, selectedIds, onClick, mode, imageRequestBuilder)

    /**
     * scope is never read; value is cast to Boolean or Int depending on variant, so passing the
     * wrong type for the variant throws ClassCastException.
     */
    @Composable
    override fun invoke(scope: Any?, value: Any?) {
        when (variant) {
            0 -> {
                val hasDownloads = value as Boolean
                if (hasDownloads) {
                    val uiState = source as State<DownloadsUiState>
                    val downloads = uiState.value.downloadsList
                    val isInEditMode = uiState.value.isInEditMode.value
                    // Remembered with no keys, so the lambda is built once and keeps writing to
                    // the showDialog and selectedPlayable states held by this instance.
                    val onShowDialog = remember {
                        { show: Boolean, playable: Playable? ->
                            (status as MutableState<Boolean>).value = show
                            (support as MutableState<Playable?>).value = playable
                        }
                    }
                    // The fourth argument ignores its second parameter: for a playable P it sets
                    // showDialog to true and selectedPlayable to P, opening the dialog for that
                    // item.
                    DownloadsListContent(
                        downloads,
                        isInEditMode,
                        selection as (Playable, DownloadState?) -> Unit,
                        { playable, _ -> onShowDialog(true, playable) },
                        onClick as (Playable) -> Unit,
                    )
                } else {
                    EmptyScreenMessage(
                        stringResource(R.string.gen_downloads_list_empty),
                        true,
                        R.drawable.ic_my_downloads,
                        R.string.gen_downloads_list_empty,
                    )
                }
            }

            1 -> {
                val index = value as Int
                val channel = (source as List<ChannelSimple>)[index]
                val id = channel.id
                // A channel counts as selected when its id appears in selectedIds; in favourites
                // mode that means favourite, otherwise locked.
                val isSelected = (selection as SnapshotStateList<String>).contains(id)
                // The accent colour is used only for a selected channel when the manufacturer
                // check is false; every other case draws the icon white.
                val iconColor = if (isSelected && !isHuaweiManufacturer()) R.color.colorAccent else com.landevan.locpush.R.color.white

                val description: String
                val iconId: Int
                // Any mode other than MODE_FAVORITES shows the lock and unlock icons.
                if ((status as ChannelsUiMode) == ChannelsUiMode.MODE_FAVORITES) {
                    if (isSelected) {
                        description = stringResource(R.string.gen_favorite)
                        iconId = R.drawable.ic_heart
                    } else {
                        description = stringResource(R.string.gen_not_favorite)
                        iconId = R.drawable.ic_heart_outline
                    }
                } else {
                    if (isSelected) {
                        description = stringResource(R.string.gen_locked)
                        iconId = R.drawable.ic_baseline_lock_24
                    } else {
                        description = stringResource(R.string.gen_unlocked)
                        iconId = R.drawable.ic_unlock
                    }
                }

                // The manufacturer check switches to a tighter layout: 4.dp padding and 4.dp
                // corners instead of 8.dp and 12.dp, plus a different background colour.
                val outerPadding = if (isHuaweiManufacturer()) 4.dp else 8.dp
                val backgroundColor = if (isHuaweiManufacturer()) R.color.colorSecondaryVariant else R.color.colorPrimaryVariant
                val cornerRadius = if (!isHuaweiManufacturer()) 12.dp else 4.dp

                val clickHandler = onClick as (ChannelSimple) -> Unit
                // Keyed on the handler and the channel, so when the cell at an index shows a
                // different channel the click lambda is rebuilt instead of reporting the old one.
                val onChannelClick = remember(clickHandler, channel) {
                    { clickHandler(channel) }
                }

                // Modifier order matters: clickable comes before padding so the padded margin is
                // also clickable, and clip comes before background so the background gets the
                // rounded corners.
                Box(
                    Modifier
                        .clickable(onClick = onChannelClick)
                        .padding(outerPadding)
                        .fillMaxSize()
                        .clip(RoundedCornerShape(cornerRadius))
                        .background(colorResource(backgroundColor)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Logo area: aspect ratio 1.2 with a 16.dp inset under the manufacturer check,
                    // otherwise square with a 20.dp inset.
                    val logoModifier = if (isHuaweiManufacturer()) {
                        Modifier.aspectRatio(1.2f).padding(16.dp)
                    } else {
                        Modifier.aspectRatio(1f).padding(20.dp)
                    }
                    // The same builder instance is reused for every cell; data is set on it just
                    // before build, so each request carries this channel's logo.
                    val request = (support as ImageRequest.Builder).data(channel.logo).build()
                    AsyncImage(
                        model = request,
                        contentDescription = channel.name,
                        modifier = logoModifier,
                        placeholder = painterResource(R.drawable.ic_placeholder_channel),
                        contentScale = ContentScale.Fit,
                    )
                    Icon(
                        painterResource(iconId),
                        description,
                        Modifier
                            .padding(8.dp)
                            .size(dimensionResource(R.dimen.favorite_channels_icon_button))
                            .align(Alignment.TopEnd),
                        colorResource(iconColor),
                    )
                }
            }

            else -> {
                val index = value as Int
                val pagingItems = source as LazyPagingItems<Playable>
                // LazyPagingItems.get also tells the paging library which index is being accessed,
                // which can trigger loading the next page; a null result is a placeholder.
                if (pagingItems[index] != null) {
                    val playable = pagingItems[index]
                    var channel: ChannelSimple? = null
                    var updated: Playable? = null
                    if (playable != null) {
                        // The channel copy replaces isLocked with the value given to the
                        // constructor; a playable without a channel yields a null channel on the
                        // copy.
                        channel = pagingItems[index]?.channel?.copy(isLocked = selection as Boolean?)
                        updated = playable.copy(channel = channel)
                    }
                    // onClick and the onLongClick callback are passed through unchanged as the
                    // last two arguments.
                    TvGuideCard(
                        Modifier,
                        updated,
                        false,
                        onClick as (Playable?) -> Unit,
                        support as (Playable?) -> Unit,
                    )
                } else {
                    // Reached a placeholder of the paged list, so more items are being loaded
                    (status as MutableState<Boolean>).value = true
                }
            }
        }
    }
}
