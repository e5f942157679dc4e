/*
 * Applies each view state to the fragment: errors go to GlobalState, the batch is appended to the
 * grid adapter, and initialLoad is reopened so ItemListener may page again.
 */
package com.torbevia.myaccount.presentation.mylist

import androidx.lifecycle.Observer
import app.crash.GlobalState

class StateObserver(
    private val fragment: MyListWaterfallFragment
) : Observer<MyListViewState> {

    override fun onChanged(state: MyListViewState) {
        state.error?.also { GlobalState.postError(it) }
        with(state.items) {
            fragment.pendingColumn = size
            // On the first page (offset 0) the adapter is emptied, so items from an earlier load
            // are not kept.
            if (fragment.viewModel.pageOffset == 0) {
                fragment.arrayObjectAdapter.clear()
                fragment.sharedViewModel.count.value = 0
            }
            // Count takes the size of this batch only, not the adapter's total.
            fragment.sharedViewModel.count.value = fragment.pendingColumn
            forEach {
                fragment.arrayObjectAdapter.add(it)
            }
            fragment.findGridView()?.adapter?.notifyDataSetChanged()
            fragment.initialLoad = true
        }
    }
}
