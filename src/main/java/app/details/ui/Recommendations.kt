/*
 * Shows recommended items as a horizontal row of clickable posters, sized so that a fixed number
 * of cells span the screen width. RecommendationsRow works out the cell width and height and hands
 * them, with one shared placeholder request builder, to the LazyListScope extension. That
 * extension emits one AsyncImage per playable, using the portrait picture or, when it is null, the
 * background image. Because the list is a SnapshotStateList, changes to it recompose the row, and
 * scrolling is off while scrollLocked is true.
 */
package app.details.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import cy.com.cyta.cytavisiongo.R

import details.aspectRatio
import com.lorlerex.common.data.models.Playable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.prefs.PrefsHelper
import com.lorlerex.common.data.dao.ImageRequests

@Composable
fun RecommendationsRow(playableList: SnapshotStateList<Playable>, onSuggestedItemSelected: (Playable) -> Unit, scrollLocked: Boolean) {
    // Keeps the row's scroll position across recompositions.
    val rvState = rememberLazyListState()
    // Every card sets its own data on this one builder and then builds its request from it.
    val placeholder = ImageRequests.rememberPlaceholderRequest(R.drawable.ic_placeholder_portrait)

    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Tablets fit seven cells across the screen, phones four
    val spanCount = if(PrefsHelper.getPrefs().getBoolean("isTablet", false)) 7 else 4
    // For example, a 360dp-wide phone screen gives 360 / 4 = 90dp per cell. Each card's 4dp
    // padding sits outside this width.
    val cellSize = (screenWidth.dp / spanCount)
    // The height follows from the width; for example, if aspectRatio() returned 2/3, a 90dp cell
    // would be 135dp tall.
    val cellHeight = cellSize / aspectRatio()

    LazyRow(modifier = Modifier
        .padding(0.dp, 4.dp)
        .fillMaxWidth(),
        state = rvState,
        contentPadding = PaddingValues(4.dp, 0.dp),
        verticalAlignment = Alignment.Top,
        userScrollEnabled = !scrollLocked) {
        // This adds one item per playable inside the row's content lambda.
        RecommendationsRecyclerView(playableList, onSuggestedItemSelected, cellSize, cellHeight, placeholder)
    }
}

/** The cards of the recommendations row: each item's poster, [cellWidth] by [cellHeight]; a click selects it. */
fun LazyListScope.RecommendationsRecyclerView(
    playableList: SnapshotStateList<Playable>,
    onSuggestedItemSelected: (Playable) -> Unit,
    cellWidth: Dp,
    cellHeight: Dp,
    placeholder: ImageRequest.Builder
) = items(playableList) { playable ->
    AsyncImage(
        model = placeholder.data(playable.portraitPicture ?: playable.backgroundImage).build(),
        contentDescription = playable.name,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .padding(4.dp)
            .width(cellWidth)
            .height(cellHeight)
            .clickable { onSuggestedItemSelected(playable) }
    )
}
