package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** The mobile live lists' placeholder items: the loading shimmer and the no-results message. */
object EmptyTabContent {
    val loadingItem: @Composable LazyItemScope.() -> Unit = { with(FillerItemContent) { invoke() } }
    val emptyItem: @Composable LazyItemScope.() -> Unit = { with(NoResultsItem) { invoke() } }
}
