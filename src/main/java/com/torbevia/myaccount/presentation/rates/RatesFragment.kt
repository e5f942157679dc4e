/*
 * Shows the rates table without a search menu, fed by RatesViewModel. setupViews must create the
 * view model before it observes its state through a ChangeObserver, and only then starts loading.
 * Deletions go to the view model, which reloads the rows after they succeed.
 */
package com.torbevia.myaccount.presentation.rates

import androidx.lifecycle.ViewModelProvider
import com.lorlerex.common.extensions.observeLiveData
import com.torbevia.myaccount.presentation.BaseTableFragment
import cy.com.cyta.cytavisiongo.R
import app.observers.ChangeObserver

class RatesFragment : BaseTableFragment() {

    private lateinit var viewModel: RatesViewModel

    override fun showsSearchMenu() = false

    private val viewModelObserver = ChangeObserver(this, 16)

    override fun getTitleText(): String = getString(R.string.ma_rates)

    override fun deleteItems(idsToDelete: List<Int>) {
        viewModel.deleteRates(idsToDelete)
    }

    override fun setupViews() {

        viewModel = ViewModelProvider(this, factory)[RatesViewModel::class.java]

        observeLiveData(viewModel.viewState, this, viewModelObserver)

        viewModel.fetchRatesPagingData()
    }
}
