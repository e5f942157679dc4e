/*
 * Handles clicks and selections on the list grid. In edit mode, clicks toggle an item's selection;
 * otherwise they open it. Selections drive paging: nearing the end of the loaded items advances
 * the view model's pageOffset and fetches the next page. This is gated by the fragment's
 * initialLoad flag, which StateObserver sets back to true after items arrive.
 */
package com.torbevia.myaccount.presentation.mylist

import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.PlayableBadgeView
import com.lorlerex.kids.presentation.create.CreateProfileNavDirections
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.launch

class ItemListener(
    private val fragment: MyListWaterfallFragment
) :
    OnItemViewClickedListener, OnItemViewSelectedListener {
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        rowItem: Row?
    ) {
        // Runs in the fragment's lifecycle scope, so the work is cancelled when that lifecycle
        // ends, and failures go to the fragment's exception handler.
        fragment.lifecycleScope.launch(fragment.exceptionHandler) {
            if (fragment.sharedViewModel.mode.value == ProfileMode.EDIT) {
                (itemViewHolder?.view as PlayableBadgeView?)?.apply {
                    (item as? Playable)?.also {
                        // A null mark means the badge is not in selection mode (see
                        // collectParentMode), so the click is ignored.
                        val previous = marked ?: return@launch
                        marked = !previous
                        // The old mark decides the change: an unmarked item is added to
                        // selectedItems and a marked one removed, assigning a new collection
                        // rather than mutating the old one.
                        if (!previous) {
                            fragment.sharedViewModel.selectedItems.value =
                                fragment.sharedViewModel.selectedItems.value.plus(it)
                        } else {
                            fragment.sharedViewModel.selectedItems.value =
                                fragment.sharedViewModel.selectedItems.value.minus(it)
                        }
                    }
                }
            } else {
                (item as? Playable)?.also {
                    // 14 selects the playable destination of the shared directions class
                    fragment.findNavController()
                        .navigate(CreateProfileNavDirections(it, 14))
                }
            }
        }
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        rowItem: Row?
    ) {
        // IndexOf gives -1 for an item not in the adapter; that case never passes the check below,
        // since size + 1 cannot be within graphLimit while size exceeds it.
        val position = fragment.arrayObjectAdapter.indexOf(item)

        // load the next page once the selection comes close to the end of the list
        val graphLimit =
            fragment.resources.getInteger(R.integer.vod_waterfall_limit)

        // Position 0 is excluded, so selecting the first item never triggers paging.
        if (item != null && position != 0) {
            // Example with graphLimit 10: size 30 and position 22 leave 8 items ahead, 8 <= 10 and
            // 30 > 10, so paging is considered; a list of 10 or fewer items never pages.
            val size = fragment.arrayObjectAdapter.unmodifiableList<Any>().size
            (size - position).also { gridPos ->
                gridPos.takeIf { it <= graphLimit && size > graphLimit }
                    ?.also {
                        // InitialLoad is a one-shot gate: clearing it stops further selections
                        // near the end from fetching again until StateObserver reopens it.
                        if (fragment.initialLoad) {
                            fragment.initialLoad = false
                            fragment.viewModel.also {
                                it.pageOffset += graphLimit
                                // PendingColumn holds the size of the last delivered batch; once
                                // the offset reaches it, nothing is fetched and the gate is
                                // reopened here instead. With pendingColumn 20, offset 0 becomes
                                // 10 and fetches, while a later step to 20 stops.
                                if (it.pageOffset >= fragment.pendingColumn) {
                                    fragment.initialLoad = true
                                } else {
                                    it.fetchMyList()
                                }
                            }
                        }
                    }
            }
        }
    }
}
