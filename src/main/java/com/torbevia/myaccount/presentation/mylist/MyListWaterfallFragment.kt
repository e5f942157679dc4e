/*
 * Shows the user's list as a six-column leanback grid nested inside a parent fragment, and shares
 * two view models with that parent. onCreate installs the grid presenter and resolves both view
 * models. onViewCreated binds the adapter, requests the list, observes its state through
 * StateObserver and listens for refresh requests. onStart sets up the grid frame's key handling,
 * the item listeners and the grid's width. Focused items are passed to sharedViewModel so it can
 * update the tab text.
 */
package com.torbevia.myaccount.presentation.mylist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lorlerex.common.extensions.configureGridAlignment
import com.lorlerex.common.ui.BaseGridFragment
import com.lorlerex.common.ui.GridKeyListener
import com.lorlerex.common.extensions.dpToPx
import com.lorlerex.common.extensions.observeLiveData
import cy.com.cyta.cytavisiongo.R
import errors.ErrorHandler
import app.injection.MultiViewModelFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import com.torbevia.myaccount.presentation.mylist.CardPresenterFactory

class MyListWaterfallFragment : BaseGridFragment(), ErrorHandler {

    /**
     * Scoped to the parent fragment, so this fragment and its parent share one instance; it stays
     * uninitialized until onCreate runs.
     */
    lateinit var viewModel: MyListViewModel
    lateinit var sharedViewModel: MyListParentViewModel
    internal var pendingColumn = 0

    private val stateObserver = StateObserver(this)
    /**
     * Only prints failures from the refresh collector coroutine, so a throwing fetch does not
     * crash the app.
     */
    internal val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /**
     * Belongs to the fragment, not its view, so after the view is recreated the posted
     * first-selection block is skipped.
     */
    internal var initialLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The zoom factor is 0 and the focus dimmer is off, so focused cards are neither zoomed
        // nor dimmed by the presenter.
        val gridPresenter = VerticalGridPresenter(0, false).apply {
            numberOfColumns = 6
        }
        this.setGridPresenter(gridPresenter)

        // share the view models with the parent fragment
        viewModel = ViewModelProvider(requireParentFragment(), factory)[MyListViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireParentFragment())[MyListParentViewModel::class.java]
    }

    override fun onStart() {
        super.onStart()

        // If the view does not exist yet, the safe call skips the whole block.
        val gridFrame = view?.findViewById<BrowseFrameLayout>(R.id.grid_frame)
        gridFrame?.apply {
            // Clearing the frame's child-focus and focus-search listeners leaves key dispatch to
            // GridKeyListener.
            onChildFocusListener = null
            onFocusSearchListener = null
            setOnDispatchKeyListener(GridKeyListener(this@MyListWaterfallFragment, 0))
        }

        // Clicks and selections each get their own ItemListener instance.
        setOnItemViewClickedListener(ItemListener(this))
        setOnItemViewSelectedListener(ItemListener(this))
        findGridView()?.apply {
            val lp = layoutParams // Get the existing LayoutParams of the GridView
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT // Update the layout width
            layoutParams = lp // Apply the updated LayoutParams

            setColumnWidth(0)
            // Uses 7 dp converted to pixels for the current screen density.
            configureGridAlignment(7.dpToPx()) // Ensure card alignment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading adapterState here builds the lazy CardPresenterFactory on first use.
        arrayObjectAdapter = ArrayObjectAdapter(adapterState())
        setAdapter(arrayObjectAdapter)

        // Fetch new data
        viewModel.fetchMyList()

        // The cast throws ClassCastException if viewState is not LiveData.
        observeLiveData(viewModel.viewState as androidx.lifecycle.LiveData<MyListViewState>, owner = this, observer = stateObserver)

        setupViewModels()

        // Runs after the pending view work so the grid exists; with an empty adapter the selection
        // is still reset, but the tab text is not updated.
        requireView().post {
            if(initialLoad) {
                setSelectedPosition(0)
                if (arrayObjectAdapter.size() > 0) sharedViewModel.updateMyListTabTextView(arrayObjectAdapter.get(0))
                initialLoad = false
            }
        }
    }

    private fun setupViewModels() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed, and each
        // refresh request fetches the list again.
        viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            sharedViewModel.refreshRequests.collect {
                viewModel.fetchMyList()
            }
        }
    }

    internal fun findGridView(): VerticalGridView? {
        return view?.findViewById(R.id.browse_grid)
    }

    override fun onItemFocused(item: Any?) = sharedViewModel.updateMyListTabTextView(item)
    /**
     * Paging is enabled only while the view model's pageOffset is 0.
     */
    override fun isPagingEnabled() = viewModel.pageOffset == 0

    /**
     * Lazy, so one factory is built per fragment and reused when the view is recreated.
     */
    private val adapterState by lazy {
        CardPresenterFactory(this)
    }

}
