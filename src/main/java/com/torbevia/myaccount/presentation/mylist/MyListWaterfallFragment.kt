package com.torbevia.myaccount.presentation.mylist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.BaseVerticalGridPresenter
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lorlerex.common.extensions.configureGridAlignment
import com.lorlerex.common.extensions.dpToPx
import com.lorlerex.common.extensions.observeLiveData
import cy.com.cyta.cytavisiongo.R
import errors.ErrorHandler
import app.injection.MultiViewModelFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import com.torbevia.myaccount.presentation.mylist.CardPresenterFactory

@StabilityInferred(parameters = 0)
class MyListWaterfallFragment : VerticalGridSupportFragment(), ErrorHandler {

    /**
     * Must be assigned before onCreate, or creating the view model throws.
     */
    lateinit var factory: MultiViewModelFactory

    lateinit var viewModel: MyListViewModel
    private lateinit var parentViewModel: MyListParentViewModel
    private lateinit var adapter: MyListAdapter
    private var pendingColumn = 0

    private val stateObserver = StateObserver(this)
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    private var initialLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // No focus zoom and no dimming; the grid is fixed at six columns whatever the screen
        // width.
        val gridPresenter = BaseVerticalGridPresenter(0, false).apply {
            numberOfColumns = 6
        }
        this.setGridPresenter(gridPresenter)

        // share the view models with the parent fragment
        viewModel = ViewModelProvider(requireParentFragment(), factory)[MyListViewModel::class.java]
        // Both view models are scoped to the parent fragment so sibling fragments share them; only
        // MyListViewModel needs the injected factory.
        parentViewModel = ViewModelProvider(requireParentFragment())[MyListParentViewModel::class.java]
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart, after the base fragment has built its views, so these replace the
        // default focus handling and GridKeyListener handles keys.
        val gridFrame = view?.findViewById<BrowseFrameLayout>(R.id.grid_frame)
        gridFrame?.apply {
            onChildFocusListener = null
            onFocusSearchListener = null
            setOnDispatchKeyListener(GridKeyListener(this@MyListWaterfallFragment))
        }

        setOnItemViewClickedListener(MyListItemListener(this))
        setOnItemViewSelectedListener(MyListItemListener(this))
        findGridView()?.apply {
            val lp = layoutParams // Get the existing LayoutParams of the GridView
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT // Update the layout width
            layoutParams = lp // Apply the updated LayoutParams

            setColumnWidth(0)
            configureGridAlignment(this, padding = dpToPx(7)) // Ensure card alignment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = MyListAdapter(adapterState)
        setAdapter(adapter)

        // Fetch new data
        viewModel.fetchMyList()

        observeLiveData(viewModel.uiState, owner = this, observer = stateObserver)

        setupViewModels()

        // Posted so it runs after the first layout pass. initialLoad lives on the fragment, not
        // the view, so a recreated view keeps its selection.
        requireView().post {
            if(initialLoad) {
                selectedPosition = 0
                if (selectedPosition == 0) {
                    parentViewModel.updateMyListTabTextView(adapter.get(selectedPosition))
                }
                initialLoad = false
            }
        }
    }

    private fun setupViewModels() {
        // Each refresh request from the parent reloads the list; errors while collecting are
        // printed instead of crashing.
        lifecycleScope.launch(exceptionHandler) {
            parentViewModel.refreshRequests.collect {
                viewModel.fetchMyList()
            }
        }
    }

    private fun findGridView(): VerticalGridView? {
        return view?.findViewById(R.id.browse_grid)
    }

    /**
     * Created on first use in onViewCreated, when the fragment is already attached.
     */
    private val adapterState by lazy {
        CardPresenterFactory(this)
    }

}
