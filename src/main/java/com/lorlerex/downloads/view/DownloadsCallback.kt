/*
 * Lets one class serve both as the load-state listener and as the item-click callback. The
 * fragment and p1 are cast in each branch, so a wrong pairing throws ClassCastException.
 */
package com.lorlerex.downloads.view

import app.adapters.PlayableActionFunction
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.lorlerex.common.data.models.Playable

// Index 0 reacts to load states, any other index plays the clicked item.
class DownloadsCallback(
    private val fragment: MyDownloadsWaterfallFragment,
    private val index: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (index) {
            0 -> {
                fragment as BaseDownloadsFragment
                val loadStates = p1 as CombinedLoadStates
                // Hidden only once loading has settled with nothing to show. For example, refresh
                // NotLoading, end of pagination reached and itemCount 0 hides it, while a refresh
                // that is still Loading keeps it shown.
                val shouldHideMenuItem = loadStates.source.refresh is LoadState.NotLoading &&
                        loadStates.append.endOfPaginationReached && fragment.downloadsViewModelLazy.itemCount < 1

                fragment.showEditMenu(!shouldHideMenuItem)
            }
            else -> with(p1 as Playable) { fragment.onItemAction(this, PlayableActionFunction(fragment, this, 13)) }

        }
    }
}
