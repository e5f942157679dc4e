/*
 * Provides a leanback vertical grid of playable cards that subclasses fill and react to. In
 * onStart it finds the grid frame and grid view in the inflated layout and replaces the frame's
 * focus hooks with a key listener. It also routes clicks and selections through GridItemListener,
 * which updates focusedView and calls back into onItemFocused. Items reach the grid only through
 * replaceItems, so arrayObjectAdapter must be assigned before that or getItems is called.
 */
package com.lorlerex.common.ui

import android.view.ViewGroup
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.VerticalGridView
import app.injection.MultiViewModelFactory
import app.tv.presenters.CardStylePresenter
import app.tv.presenters.PlayableCardPresenter
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.TvCardStyle
import com.lorlerex.common.extensions.configureGridAlignment
import com.lorlerex.common.extensions.dpToPx
import cy.com.cyta.cytavisiongo.R

abstract class BaseGridFragment : VerticalGridSupportFragment() {
    protected val presenterLazy by lazy {
        // Built on first access; requireContext throws if the fragment is not attached at that
        // moment.
        PlayableCardPresenter(requireContext()).apply {
            compact = true

        }
    }

    protected val cardStyleLazy by lazy {
        CardStylePresenter(requireContext(), TvCardStyle.BASE_CARD)
    }

    lateinit var factory: MultiViewModelFactory
    var playableSelectedListener: PlayableViewModel? = null
    lateinit var arrayObjectAdapter: ArrayObjectAdapter
    var focusedView: BasePlayableCardView? = null
    var needsRefresh = true
    var selectedIndex: Int? = 0

    abstract fun onItemFocused(item: Any?)
    abstract fun isPagingEnabled(): Boolean

    override fun onStart() {
        super.onStart()
        var frame = view?.findViewById<BrowseFrameLayout>(R.id.grid_frame)
        frame?.onChildFocusListener = null
        frame?.setOnFocusSearchListener(null)
        frame?.setOnDispatchKeyListener(GridKeyListener(this@BaseGridFragment))

        // Setup click listener
        onItemViewClickedListener = GridItemListener(this)
        setOnItemViewSelectedListener(GridItemListener(this))
        getGridView()?.let { grid ->
            grid.layoutParams = grid.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT // Fill available width
            }
            grid.setColumnWidth(0)
            grid.configureGridAlignment(7.dpToPx())

        }
    }

    fun replaceItems(list: MutableList<Playable>) {
        // With paging on, the list replaces the grid's items; otherwise it is appended. An adapter
        // holding 3 items plus a list of 2 gives 2 items or 5.
        if (isPagingEnabled()) {
            arrayObjectAdapter.clear()
        }
        list.forEach { i -> arrayObjectAdapter.add(i) }
        needsRefresh = true
    }

    /**
     * Null before the view exists or after it has been destroyed.
     */
    fun getGridView(): VerticalGridView? = view?.findViewById<VerticalGridView>(R.id.browse_grid)

    /** The grid's items, in order (what arrayObjectAdapter holds). */
    fun getItems(): List<Any?> = arrayObjectAdapter.unmodifiableList<Any?>()

}
