/*
 * Placeholder content for a lazy-list item: a LiveTvShimmer that fills all the space the item is
 * given.
 */
package app.live.tablet

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.shimmer.LiveTvShimmer

val EmptySportsItemContent: @Composable LazyItemScope.() -> Unit = {
    LiveTvShimmer(modifier = Modifier.fillMaxSize())
}
