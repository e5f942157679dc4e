/*
 * A Leanback rows fragment that shows one row of recommendations. It shares DetailsViewModel with
 * its parent fragment. Row data flows from viewModel.rowsLiveData through RowItemsCallback into
 * addRowItems, which rebuilds the rows adapter. The lateinit repositories and factory have to be
 * assigned before they are read: the factory in onCreate, and the repositories when subscription
 * results arrive.
 */
package com.lorlerex.details.view

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.lifecycle.ViewModelProvider
import app.lists.ErrorRowsFragment
import com.lorlerex.api.repositoriesimpl.SubscriptionRepositoryImpl
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.data.models.RowStyle
import com.lorlerex.common.repositories.ErrorRepository
import com.lorlerex.common.ui.TvCardView
import com.lorlerex.common.extensions.observeLiveData
import app.tv.presenters.CardStyleSelector
import androidx.leanback.widget.ListRowPresenter as DefaultCardPresenter
import app.tv.presenters.CardTypePresenter as PosterCardPresenter
import app.injection.MultiViewModelFactory

class RecommendationsFragment : ErrorRowsFragment(), View.OnClickListener {
    /**
     * Top-level adapter whose ListRowPresenter shows one ListRow per entry. addRowItems keeps it
     * to a single row.
     */
    val rowsAdapter = ArrayObjectAdapter(DefaultCardPresenter())

    lateinit var subscriptionRepository: SubscriptionRepositoryImpl
    lateinit var errorRepository: ErrorRepository
    lateinit var factory: MultiViewModelFactory
    lateinit var viewModel: DetailsViewModel
    var focusedCard: TvCardView? = null
    private val observer = DetailsObserver(fragment = this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireParentFragment makes this fragment share the parent's view model
        // instance, so it must be hosted inside a parent fragment.
        viewModel =
            ViewModelProvider(requireParentFragment(), factory)[DetailsViewModel::class.java]
        // View state is observed for the fragment's whole lifetime, while rows are tied to the
        // view lifecycle so they stop when the view is destroyed.
        viewModel.viewState.observeLiveData(
            owner = this,
            observer = observer
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.rowsLiveData.observe(
            viewLifecycleOwner,
            RowItemsCallback(this)
        )
        adapter = rowsAdapter
        // Click and selection get separate listener instances; they share state only through the
        // fragment's focusedCard.
        onItemViewClickedListener = ItemEventListener(fragment = this)
        onItemViewSelectedListener = ItemEventListener(fragment = this)
    }

    override fun onClick(view: View?) {
    }

    fun addRowItems(items: RowItems) {
        // The old row is cleared even when the new items are empty, so an empty result leaves the
        // screen with no rows.
        rowsAdapter.clear()
        if (items.items.isEmpty()) return
        val listRowAdapter =
        if (items.rowStyle == RowStyle.LANDSCAPE_CARD ) {
            val presenterSelector = CardStyleSelector(requireContext(), this, true)
            ArrayObjectAdapter(presenterSelector)
        } else {
            ArrayObjectAdapter(PosterCardPresenter(requireContext()))
        }

        for (item in items.items) {
            listRowAdapter.add(item)
        }

        val headerItem = HeaderItem(items.title)
        rowsAdapter.add(ListRow(headerItem, listRowAdapter))
    }
}
