/*
 * Fills a LazyListScope from paged items according to the refresh load state. Kind 0 shows the
 * general empty-tab items, and any other kind shows the sports items. Loaded rows are keyed and
 * drawn by the matching LambdaDispatcher and ChannelCheckboxClickLambda kind.
 */
package app.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.itemKey
import androidx.paging.compose.LazyPagingItems

import app.live.tablet.EmptySportsItemContent
import app.live.tablet.ErrorSportsItemContent
import app.live.tablet.NoResultsSportsItemContent

class PagingLazyListContent(
    val items: LazyPagingItems<Any>,
    val onItemClick: (Any?) -> Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * The unchecked casts turn the LambdaDispatcher into the (Any) -> Any key function that
     * itemKey expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        val scope = value as LazyListScope
        // Only the refresh state is read, so append or prepend loading at the list's edges never
        // replaces the rows.
        val loadState = items.loadState.refresh
        when (kind) {
            0 -> when (loadState) {
                is LoadState.Loading, is LoadState.Error -> {
                    scope.item(content = EmptyTabContent.loadingItem)
                }
                is LoadState.NotLoading -> if (items.itemCount > 0) {
                    // Row keys come from uniqueId, or from id|identityHash when it is missing,
                    // which keeps rows stable while the list updates.
                    scope.items(
                        count = items.itemCount,
                        key = items.itemKey(LambdaDispatcher(0) as (Any) -> Any),
                        itemContent = ChannelCheckboxClickLambda(items, onItemClick, 0)
                    )
                } else {
                    scope.item(content = EmptyTabContent.emptyItem)
                }
            }
            else -> when (loadState) {
                is LoadState.Loading -> scope.item(content = EmptySportsItemContent)
                is LoadState.Error -> scope.item(content = ErrorSportsItemContent)
                is LoadState.NotLoading -> if (items.itemCount > 0) {
                    scope.items(
                        count = items.itemCount,
                        key = items.itemKey(LambdaDispatcher(1) as (Any) -> Any),
                        itemContent = ChannelCheckboxClickLambda(items, onItemClick, 1)
                    )
                } else {
                    scope.item(content = NoResultsSportsItemContent)
                }
            }
        }
        return Unit
    }
}
