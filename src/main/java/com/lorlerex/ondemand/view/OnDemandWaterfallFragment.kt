/*
 * Shows on-demand items in a vertical grid and requests further pages as focus nears the end of
 * the list. It shares OnDemandViewModel with its OnDemandWaterfallParentFragment and observes its
 * view state. On each state it either reports an error and undoes the page step, or appends or
 * replaces the shown items. The needsRefresh and pendingPageFetch flags order the cycle: focus
 * near the end clears needsRefresh and advances offset, any response clears pendingPageFetch, and
 * a shown page or an error sets needsRefresh again.
 */
package com.lorlerex.ondemand.view

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.ViewModelProvider
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.extensions.setTopMargin
import com.lorlerex.common.ui.BaseGridFragment
import com.lorlerex.common.ui.ListObjectAdapter
import com.lorlerex.common.ui.PlayableViewModel
import config.AppConfig
import cy.com.cyta.cytavisiongo.R
import app.crash.GlobalState
import errors.ErrorHandler
import logging.AppLogger
import mvi.UiState
import app.tv.presenters.CardStylePresenter

class OnDemandWaterfallFragment : BaseGridFragment(), ErrorHandler {

    private val itemsObserver: (UiState) -> Unit = { uiState -> displayItems(uiState) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val presenter = VerticalGridPresenter(0, false).apply {
            // Column count is read from a resource, so it can differ by device configuration.
            numberOfColumns = resources.getInteger(R.integer.on_demand_waterfall_number_of_columns)
        }
        setGridPresenter(presenter)

        // Throws ClassCastException if this fragment is hosted by any other parent.
        val parentFragment = parentFragment as OnDemandWaterfallParentFragment

        // The title becomes null when the parent has no arguments or no title entry.
        parentFragment.arguments?.getString("title").let { title = it }

        // Scoped to the parent fragment, so this grid and the parent get the same view model
        // instance and share its offset.
        onDemandViewModel = ViewModelProvider(parentFragment, factory).get(OnDemandViewModel::class.java)
        playableSelectedListener = ViewModelProvider(parentFragment, factory).get(PlayableViewModel::class.java)
        onDemandViewModel.viewState.observeLiveData(this, itemsObserver)
    }

    override fun onStart() {
        super.onStart()

        getGridView()?.let {
            it.setTopMargin(it.resources.getDimensionPixelSize(R.dimen.grid_top_margin_on_demand))
            it.setPadding(
                it.resources.getDimensionPixelSize(R.dimen.grid_padding_start_on_demand), it.paddingTop,
                it.paddingRight, it.paddingBottom
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading indicator is shown only when isHuaweiModel returns true.
        GlobalState.loadingIndicatorVisible = isHuaweiModel()

        val presenter = cardStyleLazy
        presenter.compact = AppConfig.compactCardStyle
        // One adapter is stored as rowsAdapter, arrayObjectAdapter and adapter, so all three names
        // refer to the same list.
        rowsAdapter = ListObjectAdapter(this, presenter)
        arrayObjectAdapter = rowsAdapter
        adapter = rowsAdapter
    }

    override fun isPagingEnabled(): Boolean {
        // Returns true only while no further page has been requested, since each request moves
        // offset past zero.
        return onDemandViewModel.offset == 0
    }

    override fun onItemFocused(item: Any?) {
        val pos = rowsAdapter.indexOf(item)
        val limit = resources.getInteger(R.integer.vod_waterfall_limit)
        val parentFragment = parentFragment as? OnDemandWaterfallParentFragment
        if (item != null && pos != 0) {

            // Load the next page once the focused item is within the last `limit` items
            val canFetch = ((rowsAdapter.unmodifiableList<Any>().size - pos) <= limit)
            AppLogger.log("rowPos = $pos size = ${rowsAdapter.unmodifiableList<Any>().size} $canFetch")

            // With 40 items shown, limit 10 and focus on position 31, 40 - 31 = 9 is within the
            // limit, so canFetch is true; needsRefresh blocks a second request until a page or an
            // error arrives.
            if (canFetch && needsRefresh) {
                needsRefresh = false
                onDemandViewModel.offset += limit
                // Example: offset 30 plus limit 10 gives 40, and if selectedIndex is 35 no request
                // is made and needsRefresh is restored, while offset keeps its new value.
                if (onDemandViewModel.offset >= (selectedIndex ?: 0)) {
                    needsRefresh = true
                    return
                }

                if (parentFragment != null) {
                    parentFragment?.let {
                        val subjectId = it.arguments?.getString("subjectId")
                        if (subjectId != null) {
                            // Marks the request so that an error response can undo the offset step
                            // taken above.
                            pendingPageFetch = true
                            onDemandViewModel.fetchCategoryData(subjectId)
                        }
                    }
                }
            }

        }
    }

    private fun displayItems(uiState: UiState) {
        val state = (uiState as OnDemandViewState)
        // On error the indicator is hidden, the error reported and needsRefresh set again, so
        // focusing near the end can retry the request.
        if (state.error != null) {
            GlobalState.loadingIndicatorVisible = false
            reportError(state.error)
            if (pendingPageFetch) {
                // The failed page is requested again on the next fetch.
                pendingPageFetch = false
                onDemandViewModel.offset -= resources.getInteger(R.integer.vod_waterfall_limit)
            }
            needsRefresh = true
            return
        }
        // Any state without an error ends the pending request, including waterfall and empty
        // results.
        pendingPageFetch = false
        // States carrying a waterfall response leave the grid unchanged.
        if (state.waterfallResponse != null) {
            return
        }

        clearAdapter = state.mustClearAdapter
        // An empty page adds nothing and leaves needsRefresh false, so focus requests no further
        // page until it is set again.
        if (state.items.size > 0) {
            displayResult(state.items, clearAdapter)
            if (clearAdapter) {
                clearAdapter = false
            }
        }
    }

    lateinit var onDemandViewModel: OnDemandViewModel
    lateinit var rowsAdapter: ListObjectAdapter
    var clearAdapter = false
    private var pendingPageFetch = false

    /** The adapter whose list ListObjectAdapter.indexOf searches. */
    fun getItemList() = arrayObjectAdapter

    /** Shows one page of items, replacing the shown ones when clear is set. */
    private fun displayResult(items: List<Any>, clear: Boolean) {
        if (clear) rowsAdapter.clear()
        // Appends after the current last item; after a clear that index is 0.
        rowsAdapter.addAll(rowsAdapter.size(), items)
        needsRefresh = true
    }

}
