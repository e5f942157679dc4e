/*
 * Grid of search results that shares SearchViewModel and PlayableViewModel with its parent
 * NewSearchParentFragment and watches the view state through ChangeObserver. When a focused item
 * falls within one chunk of the end, the grid advances startPage and passes a copy of the search
 * item to the parent. applyFilter swaps the adapter and the column count.
 */
package com.lorlerex.search.presentation

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.ViewModelProvider
import com.lorlerex.common.data.models.FilterItem
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.ui.BaseGridFragment
import com.lorlerex.common.ui.PlayableViewModel
import cy.com.cyta.cytavisiongo.R
import logging.AppLogger
import app.observers.ChangeObserver
import errors.ErrorHandler
import app.tv.presenters.CardStylePresenter
import app.tv.presenters.PlayableCardPresenter

class WaterfallGridFragment : BaseGridFragment(), ErrorHandler {

    init {
        // The grid starts at four columns, the same layout applyFilter picks for type 7.
        gridPresenter = VerticalGridPresenter(0, false).apply {
            numberOfColumns = 4
        }
    }

    lateinit var viewModel: SearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this.parentFragment as NewSearchParentFragment, factory)[SearchViewModel::class.java]
        playableSelectedListener =
            ViewModelProvider(this.parentFragment as NewSearchParentFragment, factory)[PlayableViewModel::class.java]
        
        observeLiveData(viewModel.viewState, this, observer)
    }

    /**
     * Property initializers run at construction, so observer already exists when onCreate passes
     * it to observeLiveData.
     */
    val observer = ChangeObserver(this, 10)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Create the results adapter with the card presenter
        arrayObjectAdapter = SearchResultsAdapter(this, presenterLazy, 0)
        adapter = arrayObjectAdapter
    }

    /**
     * This is true only while startPage is 0, that is, until onItemFocused first advances it.
     */
    override fun isPagingEnabled(): Boolean = viewModel.searchItem.startPage == 0

    override fun onItemFocused(rowItem: Any?) {
        val rowPos = arrayObjectAdapter.indexOf(rowItem)
        val vodChunkSize = resources.getInteger(R.integer.vod_waterfall_limit)
        
        val parentFrag = parentFragment
        val parentSearchFrag = parentFrag as? NewSearchParentFragment
        val hasSavedState = parentSearchFrag?.savedState != null
        
        // Without saved state, focusing the first item never pages.
        if (rowItem == null || (!hasSavedState && rowPos == 0)) { return }

        val sizeRemaining = arrayObjectAdapter.unmodifiableList<Any>().size - rowPos
        // Example: with 40 items, a chunk of 20 and focus on index 25, 15 items remain, which is
        // within one chunk, so closeToEnd is true.
        val closeToEnd = sizeRemaining <= vodChunkSize

        AppLogger.debug("rowPos = $rowPos size = ${arrayObjectAdapter.unmodifiableList<Any>().size} $closeToEnd")
        if (!closeToEnd || !needsRefresh) return
        // Cleared so that further focus changes do not request the same page again; the early
        // return below sets it back.
        needsRefresh = false

        // Advance to the next page
        viewModel.searchItem.apply {
            startPage += vodChunkSize
        }

        // A null selectedIndex counts as 0. The startPage increment above stays stored even when
        // this returns.
        if (viewModel.searchItem.startPage >= (selectedIndex ?: 0)) {
            // No further page to load
            needsRefresh = true
            return
        }

        if (parentFrag is NewSearchParentFragment) {
            parentFrag.apply {
                updateSearchItem(this@WaterfallGridFragment.viewModel.searchItem.copy(
                    startPage = this@WaterfallGridFragment.viewModel.searchItem.startPage,
                ))
            }
        }
    }

    fun applyFilter(filter: FilterItem?) {
        val presenter = VerticalGridPresenter(0, false)
        // A null filter takes the else branch, which gives seven columns with the card-style
        // presenter.
        arrayObjectAdapter = when(filter?.type) {
            7 -> {
                presenter.numberOfColumns = 4
                getGridView()?.setNumColumns(4)
                SearchResultsAdapter(this, presenterLazy, 1)
            }
            else -> {
                presenter.numberOfColumns = 7
                getGridView()?.setNumColumns(7)
                SearchResultsAdapter(this, cardStyleLazy, 2)
            }
        }

        adapter = arrayObjectAdapter
        gridPresenter = presenter
    }
}
