/*
 * Shows bookmarks on the shared my-list base screen. In onCreate, the "mode" argument is copied
 * into the view model's targetGroupId before the bookmark waterfall fetch starts, so the fetch
 * sees that group. In onScreenReady, every item collected in itemsState is cast to Playable and
 * its id is turned into an Int. The ids go out in one delete call, and then the selection is
 * emptied.
 */
package com.torbevia.myaccount.presentation.bookmarks

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.lorlerex.common.extensions.observeLiveData
import com.torbevia.myaccount.presentation.BaseMyListFragment
import com.torbevia.myaccount.presentation.mylist.deleteBookmarkItem
import com.torbevia.myaccount.presentation.mylist.fetchBookmarksWaterfallData
import com.torbevia.myaccount.presentation.mylist.MyListViewModel
import cy.com.cyta.cytavisiongo.R
import com.lorlerex.common.data.models.Playable

class BookmarksFragment : BaseMyListFragment() {

    override fun isDownloadsPage(): Boolean {
        return true
    }

    override fun showsSearchMenu(): Boolean {
        return false
    }

    var mode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mode = arguments?.getString("mode")
        viewModel.targetGroupId = mode
        viewModel.fetchBookmarksWaterfallData()
    }

    override fun getTitleText(): String {
        return getString(R.string.gen_bookmarks)
    }

    override fun onScreenReady() {
        // The cast throws ClassCastException if any collected item is not a Playable.
        val items = itemsState.map { (it as Playable).id.toInt() }.toMutableList()
        viewModel.deleteBookmarkItem(items)
        itemsState.clear()
    }

    override fun initViews() {
        viewModel = ViewModelProvider(this, factory)[MyListViewModel::class.java]
        observeLiveData(viewModel.viewState, this, backPressedCallback)
    }
}
