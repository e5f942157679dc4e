package com.lorlerex.search.presentation

import app.search.adapters.FilterAdapter
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dispatch2.DispatchingFunction
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.FilterItem
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.SearchItem
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.extensions.replaceDelayedCallback
import com.lorlerex.common.extensions.showKeyboard
import com.lorlerex.common.ui.BaseRowsFragment
import com.lorlerex.common.ui.TvMetadataFragment
import com.lorlerex.common.utils.BrowseConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.NewSearchParentFragmentBinding
import flavor.FlavorConfig
import app.injection.MultiViewModelFactory
import app.observers.ChangeObserver
import app.crash.GlobalState
import app.crash.ViewVisibility

class NewSearchParentFragment : BaseRowsFragment() {

    companion object {
        private const val CHANNELS_FILTER_ORDER = 7
        private const val SIDE_MENU_WIDTH_TO_SHOW_ITEMS = 3
        private const val SEARCH_DELAY_MILLIS = 1000L
        private const val SIDE_BAR_ANIMATION_DURATION = 200L
    }

    /** Fragment that displays metadata of searched results */
    private val metadataFragment = TvMetadataFragment().apply {
        arguments = Bundle().apply {
            putInt("mode", 0)
        }
    }

    /** Fragment that displays searched rows */
    val rowsFragment = WaterfallGridFragment()

    /** Main thread handler is needed because of the time delay between writing is done and search result processing */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Filter types are built on first access and then reused.
     */
    val filterTypes = lazy(SearchFiltersSupplier(this, 0) as () -> List<FilterItem>)

    var filterItems: List<FilterItem>? = null
    var currentSearchItem: SearchItem? = null
    var filteredResults: ArrayList<FilterItem>? = null

    private var searchBarExpanded: Boolean = true
    lateinit var factory: MultiViewModelFactory
    lateinit var searchViewModel: SearchViewModel

    internal var searchBinding: NewSearchParentFragmentBinding? = null
    var resultsAdapter: FilterAdapter? = null
    var filtersAdapter: FilterAdapter? = null
    private var showingResults: Boolean = false

    var focusedView: View? = null

    var savedState: state.SavedState? = null

    private val changeObserver = ChangeObserver(this, 9)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // factory must be assigned before onCreate, or this access throws
        // UninitializedPropertyAccessException.
        searchViewModel = ViewModelProvider(this, factory)[SearchViewModel::class.java]

        // Observes with the fragment's lifecycle, not the view's, so it spans view recreation.
        observeLiveData(searchViewModel.viewState, this, changeObserver)

        // Filters are fetched on every fragment creation.
        searchViewModel.fetchFilters()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.new_search_parent_fragment, container, false)
        // The layout root must be a BrowseConstraintLayout (the focus listeners below cast it).
        searchBinding = NewSearchParentFragmentBinding.bind(view)

        // Adding metadata & rows fragments to layout
        childFragmentManager.beginTransaction()
            .replace(R.id.flHomeMetadata, metadataFragment)
            .replace(R.id.flHomeRows, rowsFragment).commit()

        return searchBinding!!.root
    }

    /**
     * Adapters are detached while searchBinding is still set; searchBinding is nulled only after super, so
     * any searchBinding!! reached after this throws.
     */
    override fun onDestroyView() {
        searchBinding!!.recSearchFilters.adapter = null
        searchBinding!!.recSearchProgramType.adapter = null
        super.onDestroyView()
        searchBinding = null
    }

    /**
     * Snapshots selections and the rows' contents so onViewCreated can restore them. A missing
     * adapter gives position 0; a rows adapter that is not an ArrayObjectAdapter gives empty
     * results.
     */
    override fun onPause() {
        super.onPause()
        val incomingSearchResults = resultsAdapter?.selectedPosition ?: 0
        val incomingFilters = filtersAdapter?.selectedPosition ?: 0
        val cachedResults = (rowsFragment.adapter as? ArrayObjectAdapter)?.unmodifiableList<Any?>() ?: emptyList()
        savedState = state.SavedState(
            resultsPosition = incomingSearchResults,
            filtersPosition = incomingFilters,
            cachedResults = cachedResults
        )
        // Clears any remembered focus target while paused.
        focusedView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Immediately hide loading screen
        GlobalState.setLoadingFlag(false)

        searchBinding!!.apply {
            // Add filters to list & restore selected position
            filtersAdapter = FilterAdapter(
                FilterSelectListener(this@NewSearchParentFragment, this),
                { }
            )
            recSearchProgramType.adapter = filtersAdapter
            recSearchProgramType.itemAnimator = null
            // The filter list is submitted before the saved position is applied, so the restored
            // index refers to this list.
            filtersAdapter?.submitList(filterTypes.value)
            savedState?.let {
                val adapter = filtersAdapter ?: return@let
                val target = it.filtersPosition
                // The old row is notified before selectedPosition changes; reversing the order
                // would leave the previous highlight drawn.
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = target
                adapter.notifyItemChanged(target)
            }

            // Add results list
            resultsAdapter = FilterAdapter(
                { item, _ -> updateSearchItem(searchViewModel.searchItem.copy(filterItem = item, startPage = 0)) },
                { index -> recSearchFilters.smoothScrollToPosition(maxOf(index, 0)) }
            )
            recSearchFilters.adapter = resultsAdapter
            recSearchFilters.itemAnimator = null
            savedState?.let {
                val adapter = resultsAdapter ?: return@let
                val target = it.resultsPosition
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = target
                adapter.notifyItemChanged(target)
            }

            // Search input
            edtSearchInput.addTextChangedListener(SearchTextWatcher(this@NewSearchParentFragment))
            // Handle search callback
            edtSearchInput.setOnEditorActionListener(SearchEditorActionListener(this@NewSearchParentFragment, this))

            // Child focus listener
            (getView() as BrowseConstraintLayout).setOnChildFocusListener(FocusRequestListener(this@NewSearchParentFragment))

            // Handle search bar focus change
            (getView() as BrowseConstraintLayout).setOnFocusSearchListener { direction, _, candidate ->
                // Moving left out of the rows returns to the remembered side-bar view (the search
                // input after a restore); otherwise the default next view stands.
                if (direction == View.FOCUS_LEFT && flHomeRows.hasFocus()) focusedView ?: candidate else candidate
            }

            // Show keyboard on start
            requireContext().showKeyboard(edtSearchInput)

            // Deferred start-up handling
            view.post(DeferredSearchTask(this, this@NewSearchParentFragment, 1))

            // Hide app logo on Huawei devices
            imgAppLogo.visibility = if (isHuaweiModel()) View.GONE else View.VISIBLE

            // If saved state exist, retrieve results and hide side bar
            val restored = savedState
            // filtersPosition must be a valid index into filterTypes.value, or the lookups below
            // throw.
            if (restored != null) {
                // Remember search input as the focused view
                focusedView = edtSearchInput

                // Focus rows & collapse search bar
                flHomeRows.requestFocus()
                // skipDelay collapses the bar instantly, without animation.
                animateSearchBar(false, true)

                // Restore cached results with the selected filter type
                searchViewModel.dispatch(
                    SearchResultsState(savedState!!.cachedResults, filterTypes.value[restored.filtersPosition])
                )

                // Show results
                setNoResultsVisible(true)

                // Set search input hint
                edtSearchInput.hint =
                    if (filterTypes.value[restored.filtersPosition].type == CHANNELS_FILTER_ORDER) {
                        getString(R.string.search_search_bar_text_alt_channels)
                    } else {
                        getString(R.string.search_search_bar_text_alt)
                    }
            } else {
                // With no saved state, search starts in the input field.
                edtSearchInput.requestFocus()
            }
        }
    }

    /**
     * Depending on the focused items assign visibility to metadata & rows view group
     * @param visible if metadata & rows should be displayed, otherwise the no results view
     * */
    fun setNoResultsVisible(visible: Boolean) {
        searchBinding!!.apply {
            // true shows rows and metadata and hides the no-results text, icon and background;
            // false does the opposite.
            txtNoResults.visibility = if (visible) View.GONE else View.VISIBLE
            // Without a search item, the no-results text keeps whatever the layout defines.
            if (currentSearchItem != null) {
                txtNoResults.text = getString(R.string.search_no_results)
            }
            imgSearchIcon.visibility = if (visible) View.GONE else View.VISIBLE
            imgBgSearch.visibility = if (visible) View.GONE else View.VISIBLE
            flHomeRows.visibility = if (visible) View.VISIBLE else View.GONE
            showingResults = visible
            // Metadata goes INVISIBLE rather than GONE, so it keeps its space in the layout.
            flHomeMetadata.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    fun applyFilters(resetSelection: Boolean) {
        filteredResults?.clear()
        // Filter search results by selected value on an optional filtersAdapter
        filteredResults = filterItems?.filterTo(ArrayList()) {
            it.type?.let { type ->
                type == filterTypes.value.getOrNull(filtersAdapter?.selectedPosition ?: -1)?.type
            } ?: true
        }
        // Show items to the user
        searchBinding!!.apply {
            // The whole filter section is hidden when the result is null or empty.
            val target = filteredResults.isNullOrEmpty().not()
            txtFilters.visibility = if (target) View.VISIBLE else View.GONE
            recSearchFilters.visibility = if (target) View.VISIBLE else View.GONE
            viewFilterTypeDivider.visibility = if (target) View.VISIBLE else View.GONE
            resultsAdapter?.submitList(filteredResults)

            // Redraws the old row before moving the selection to 0, then redraws row 0, so only
            // one row looks selected.
            if (resetSelection) resultsAdapter?.run {
                notifyItemChanged(selectedPosition)
                selectedPosition = 0
                notifyItemChanged(selectedPosition)
            }
        }
    }

    /**
     * Delays the search by a fixed time
     * @param searchItem the object that contains search parameters
     * */
    /** Searches again with changed parameters (a filter or program type), after the same delay. */
    fun updateSearchItem(searchItem: SearchItem) = scheduleSearch(searchItem)

    fun scheduleSearch(searchItem: SearchItem) {
        // Runs on the main-thread handler SEARCH_DELAY_MILLIS (1000 ms) after scheduling.
        handler.replaceDelayedCallback(DeferredSearchTask(searchItem, this, 0), SEARCH_DELAY_MILLIS)
    }

    /**
     * Animate side search bar menu opening or closing
     * @param open whether it should be open or not
     * @param skipDelay skips the animation delay and forces the search bar to collapse
     * */
    fun animateSearchBar(open: Boolean, skipDelay: Boolean) {
        // Opens only when collapsed and closes only when expanded. skipDelay forces the collapse
        // branch whenever the first branch does not apply, even with open true while already
        // expanded. With no state change and no skipDelay, nothing animates or fades.
        val sizeAfter: Int
        searchBinding!!.apply binding@{
            if (open && !searchBarExpanded) {
                sizeAfter = resources.getDimensionPixelSize(R.dimen.tv_search_bar_expanded)
                searchBarExpanded = true
            } else if (!open && searchBarExpanded || skipDelay) {
                sizeAfter = resources.getDimensionPixelSize(R.dimen.tv_search_bar_collapsed)
                searchBarExpanded = false
            } else {
                return
            }

            // Animates from the current laid-out width of bgSideSearch, which is 0 before the
            // first layout pass.
            val propertyValuesHolder = PropertyValuesHolder.ofInt(
                "menuWidth", bgSideSearch.width, sizeAfter
            )
            // With skipDelay the width jumps straight to sizeAfter.
            val durationMillis = if (skipDelay) 0L else SIDE_BAR_ANIMATION_DURATION
            val animator = ValueAnimator.ofPropertyValuesHolder(propertyValuesHolder).apply {
                interpolator = DecelerateInterpolator()
                duration = durationMillis
                addUpdateListener(
                    MenuWidthAnimator(bgSideSearch.layoutParams as ConstraintLayout.LayoutParams, this@binding)
                )
            }

            val flavorHasTags = FlavorConfig.hasTags
            // The filter section shows only with more than three filtered results: 4 results show
            // it, 3 hide it.
            val moreThanThreeSearchItems = (filteredResults?.size ?: 0) > SIDE_MENU_WIDTH_TO_SHOW_ITEMS
            // These flags are read after searchBarExpanded was updated above, so they describe the
            // state being animated to.
            val showFilterTitle = searchBarExpanded &&
                moreThanThreeSearchItems
            val showSearchInProgramTypeTitle = searchBarExpanded &&
                flavorHasTags

            val showSearchInTagsTitle =
                (searchBarExpanded && (recTags.adapter != null))

            // Depending on sizeAfter, show or hide views in a delayed sequence
            // Showing filter title and filters item list
            ViewVisibility.fadeView(
                txtFilters, showFilterTitle, View.INVISIBLE,
                if (showFilterTitle) SIDE_BAR_ANIMATION_DURATION else 0L
            )
            ViewVisibility.fadeView(recSearchFilters, showFilterTitle, View.INVISIBLE, 0L)
            ViewVisibility.fadeView(viewFilterTypeDivider, showFilterTitle, View.INVISIBLE, 0L)
            // Showing tags title and tags item list
            ViewVisibility.fadeView(
                txtTags, showSearchInTagsTitle, View.INVISIBLE,
                if (showSearchInTagsTitle) SIDE_BAR_ANIMATION_DURATION else 0L
            )
            ViewVisibility.fadeView(recTags, showSearchInTagsTitle, View.INVISIBLE, 0L)
            ViewVisibility.fadeView(viewTagsDivider, showSearchInTagsTitle, View.INVISIBLE, 0L)
            // Showing program type title and program type item list
            ViewVisibility.fadeView(
                txtProgramType, showSearchInProgramTypeTitle, View.INVISIBLE,
                if (showSearchInProgramTypeTitle) SIDE_BAR_ANIMATION_DURATION else 0L
            )
            ViewVisibility.fadeView(recSearchProgramType, showSearchInProgramTypeTitle, View.INVISIBLE, 0L)
            ViewVisibility.fadeView(viewProgramTypeDivider, showSearchInProgramTypeTitle, View.INVISIBLE, 0L)

            // Input, background, back and title follow the bar's own duration, which is 0 when
            // skipDelay is set.
            ViewVisibility.fadeView(edtSearchInputContainer, searchBarExpanded, View.INVISIBLE, durationMillis)
            ViewVisibility.fadeView(bgFasa, searchBarExpanded, View.INVISIBLE, durationMillis)
            ViewVisibility.fadeView(txtBack, searchBarExpanded, View.INVISIBLE, durationMillis)
            ViewVisibility.fadeView(txtTitle, searchBarExpanded, View.INVISIBLE, durationMillis)

            animator.start()
        }
    }

    override fun onPlayableHighlighted(item: Playable) {
        // A preview that starts plays in place; nothing else happens on success.
        val onResult = {}
        val callback = DispatchingFunction(this, 17)
        // Prepare the playback target depending on the item type
        val controller = searchViewModel.videoRepository
        // Channels play live and ERT channel items play live through a channel built from the item's id
        // with an empty name. Everything else plays as VOD.
        when (item.type) {
            ItemType.CHANNEL -> {
                controller.currentPlayable = item
                controller.playType = PlayType.LIVE
            }
            ItemType.ERT_CHANNEL -> {
                controller.currentPlayable = item.copy(channel = ChannelSimple(item.id, "", null))
                controller.playType = PlayType.LIVE
            }
            else -> {
                controller.currentPlayable = item
                controller.playType = PlayType.VOD
            }
        }
        // The controller is set up before playAsset is called.
        searchViewModel.playAsset(item, { callback(it) }, onResult)
    }
}
