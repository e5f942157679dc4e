/*
 * Shows viewing history in the shared table screen, with rates-page mode on and search off.
 * setupViews gets the view model, observes its state and loads the table data. Only the state's
 * tableItems flow is passed to handleData.
 */
package com.torbevia.myaccount.presentation.viewinghistory

import androidx.lifecycle.ViewModelProvider
import com.lorlerex.common.extensions.observeLiveData
import com.torbevia.myaccount.presentation.BaseTableFragment
import cy.com.cyta.cytavisiongo.R

class MyViewingHistoryFragment : BaseTableFragment() {
    override fun isRatesPage() = true

    override fun showsSearchMenu() = false

    lateinit var viewModel: MyViewingHistoryViewModel

    private val stateObserver: (ViewingHistoryViewState) -> Unit = { handleData(it.tableItems) }


    override fun getTitleText(): String = getString(R.string.ma_viewing_history)

    override fun deleteItems(idsToDelete: List<Int>) {
        // This widens the list to List<Int?> to match the view model's parameter; no nulls arise
        // here, so [3, 7] arrives as [3, 7].
        val ids: List<Int?> = idsToDelete.toMutableList()
        viewModel.deleteViewHistoryItems(ids)
    }

    override fun setupViews() {
        viewModel = ViewModelProvider(this, factory).get(MyViewingHistoryViewModel::class.java)
        observeLiveData(viewModel.viewState, this, stateObserver)
        viewModel.fetchViewingHistoryTableData()
    }
}
