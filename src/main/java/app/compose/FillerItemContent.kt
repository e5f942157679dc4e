/*
 * Supplies a lazy-list item that shows a live TV shimmer placeholder filling the whole item; it
 * holds no state.
 */
package app.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.shimmer.LiveTvShimmer

internal object FillerItemContent {
    @Composable
    internal operator fun LazyItemScope.invoke() {
        LiveTvShimmer(modifier = Modifier.fillMaxSize())
    }
}
