/*
 * Shows the rental history list in the shared table screen, with the search menu turned off.
 * setupViews gets the view model, observes its state and starts the fetch, and the paged items of
 * each new state go to handleData.
 */
package com.torbevia.myaccount.presentation.rentalhistory

import androidx.lifecycle.ViewModelProvider
import com.lorlerex.common.extensions.observeLiveData
import com.torbevia.myaccount.presentation.BaseTableFragment
import cy.com.cyta.cytavisiongo.R

class RentalHistoryFragment : BaseTableFragment() {
    override fun showsSearchMenu() = false

    lateinit var viewModel: RentalHistoryViewModel

    private val stateObserver: (RentalsViewState) -> Unit = { handleData(it.items) }

    override fun getTitleText(): String = getString(R.string.ma_purchases)

    override fun deleteItems(idsToDelete: List<Int>) {
    }

    override fun setupViews() {
        viewModel = ViewModelProvider(this, factory).get(RentalHistoryViewModel::class.java)
        observeLiveData(viewModel.viewState, this, stateObserver)
        viewModel.fetchRentalHistory()
    }
}
