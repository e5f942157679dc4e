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

import app.metrics.aspectRatio
import app.prefs.PrefsHelper
import com.lorlerex.common.data.dao.ImageRequests

@Composable
fun RecommendationsRow(playableList: SnapshotStateList<Playable?>, onSuggestedItemSelected: (Playable?) -> Unit, scrollLocked: Boolean) {
    val rvState = rememberLazyListState()
    val placeholder = ImageRequests.rememberPlaceholderRequest(R.drawable.ic_placeholder_portrait)

    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Tablets fit seven cells across the screen, phones four
    val spanCount = if(PrefsHelper.getPrefs().getBoolean("isTablet", false)) 7 else 4
    // Cells are sized from the whole screen width, not the row's own width; a 360dp phone gives
    // four 90dp cells.
    val cellSize = (screenWidth.dp / spanCount)
    // Height is derived from width by aspectRatio(); a ratio below 1 makes cells taller than they
    // are wide.
    val cellHeight = cellSize / aspectRatio()

    LazyRow(modifier = Modifier
        .padding(0.dp, 4.dp)
        .fillMaxWidth(),
        state = rvState,
        contentPadding = PaddingValues(4.dp, 0.dp),
        verticalAlignment = Alignment.Top,
        userScrollEnabled = !scrollLocked) {
        RecommendationsRecyclerView(playableList, onSuggestedItemSelected, cellSize, cellHeight, placeholder)
    }
}
