/*
 * Renders one grid card as a padded, rounded, clickable box. An image fills the box, and in
 * selection mode a mark is drawn over its top-end corner. Selection is read from the shared list
 * on every recomposition, so adding to or removing from that list redraws the mark.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lorlerex.common.data.dao.rememberImageRequestBuilder
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R

/**
 * A waterfall grid card: the playable's picture (portrait, else its thumbnail) inside the given
 * paddings; a tap runs [onShortClick], a long press hands the playable to [onLongClick]. In
 * selection mode a mark shows whether it is among [selectedIds].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PlayableCard(
    modifier: Modifier,
    playable: Playable,
    selectedIds: SnapshotStateList<Playable>,
    selectionIndex: Int,
    isTablet: Boolean,
    isSelectionMode: Boolean,
    topPadding: Int,
    endPadding: Int,
    bottomPadding: Int,
    startPadding: Int,
    onShortClick: () -> Unit,
    onLongClick: (Playable) -> Unit
) {
    // The builder carries the playable placeholder drawable, and every recomposition builds a
    // fresh request from it for the current picture.
    val requestBuilder = rememberImageRequestBuilder(R.drawable.ic_placeholder_playable)
    // Padding comes before clip and click, so the paddings stay an empty gap around the card where
    // taps do nothing. The Ints are taken as dp, so startPadding 6 gives 6.dp, and the corner
    // radius is 8 dp on tablets and 4 dp on phones.
    Box(
        modifier = modifier
            .padding(start = startPadding.dp, top = topPadding.dp, end = endPadding.dp, bottom = bottomPadding.dp)
            .clip(RoundedCornerShape(if (isTablet) 8.dp else 4.dp))
            .combinedClickable(onClick = onShortClick, onLongClick = { onLongClick(playable) })
    ) {
        // A null portraitPicture falls back to thumbnail. Crop fills the whole card and cuts off
        // whatever overflows.
        AsyncImage(
            model = requestBuilder.data(playable.portraitPicture ?: playable.thumbnail).build(),
            contentDescription = playable.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )
        if (isSelectionMode) {
            // Matching is by id rather than by object, so a reloaded copy of the same playable
            // still shows as selected. Each card scans the whole list.
            val isSelected = selectedIds.any { it.id == playable.id }
            // The mark sits in the top-end corner, tinted with the accent colour.
            Icon(
                painter = painterResource(if (isSelected) R.drawable.ic_select else R.drawable.ic_unselect),
                contentDescription = null,
                tint = colorResource(R.color.colorAccent),
                modifier = Modifier.align(Alignment.TopEnd).padding(4.dp)
            )
        }
    }
}
