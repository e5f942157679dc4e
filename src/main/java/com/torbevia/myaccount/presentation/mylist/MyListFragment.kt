/*
 * Shows the user's own list on the shared my-list base screen. initViews gets MyListViewModel,
 * observes its viewState and starts a paginated fetch. onScreenReady sends the ids of all
 * collected items in one delete call with false and clears the selection. It then sets the global
 * player-controls flag to false and posts a "changeLanguage" fragment result that asks for a
 * ribbon update.
 */
package com.torbevia.myaccount.presentation.mylist

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.lorlerex.common.extensions.observeLiveData
import com.torbevia.myaccount.presentation.BaseMyListFragment
import cy.com.cyta.cytavisiongo.R
import app.crash.GlobalState
import com.lorlerex.common.data.models.Playable

class MyListFragment : BaseMyListFragment() {

    override fun isDownloadsPage(): Boolean {
        return true
    }

    override fun showsSearchMenu(): Boolean {
        return false
    }

    override fun getTitleText(): String {
        return getString(R.string.gen_my_list)
    }

    override fun onScreenReady() {
        val items = itemsState.toMutableList()
        viewModel.deleteMyListItem(items.map { (it as Playable).id }, false)
        itemsState.clear()
        GlobalState.playerControlsState.value = false
        setFragmentResult("changeLanguage", bundleOf("checkForRibbonUpdate" to true))
    }

    override fun initViews() {
        viewModel = ViewModelProvider(this, factory)[MyListViewModel::class.java]
        observeLiveData(viewModel.viewState, this, backPressedCallback)
        viewModel.fetchMyListPaginated()
    }
}
