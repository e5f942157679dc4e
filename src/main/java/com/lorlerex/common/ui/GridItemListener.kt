/*
 * Acts as the click, selection and async-inflation callback for grid screens, choosing its
 * behaviour by casting the held target. Clicks on Playable items navigate from the grid fragment.
 * Selections move the focused-card highlight, then notify the fragment and its selection listener.
 * A finished inflation attaches the view and marks the card bound.
 */
package com.lorlerex.common.ui

import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.Properties

/**
 * target must be a BaseGridFragment for the click and selection callbacks and a BaseCardView for
 * inflation; otherwise the cast throws ClassCastException.
 */
class GridItemListener(private val target: Any) : OnItemViewClickedListener,
    OnItemViewSelectedListener, AsyncLayoutInflater.OnInflateFinishedListener {

    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        // A null parent leaves the view unattached, but the card is still marked bound.
        parent?.addView(view)
        (target as BaseCardView).apply {
            bound = true
            onViewInflated(view)
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        rowItem: Row?
    ) {
        // Items that are not Playable are ignored.
        val playable = (item as? Playable)
        val gridFragment = (target as BaseGridFragment)
        playable?.let {
            val isFromRecommendations = false // a grid item, not a recommendation
            val direction = PlayableNavDirections(it, isFromRecommendations)
            when (it.type) {
                ItemType.MOVIE -> gridFragment.findNavController().navigate(direction)
                else -> gridFragment.findNavController().navigate(direction)
            }
        }
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        rowItem: Row?
    ) {
        val gridFragment = (target as BaseGridFragment)
        try {
            val index: Int = gridFragment.arrayObjectAdapter.indexOf(item)
            val total: Int = gridFragment.arrayObjectAdapter.indexOf(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Clears the old highlight first so at most one card shows as focused. A holder view that
        // is not a BasePlayableCardView leaves focusedView null.
        gridFragment.focusedView?.setCurrentlyFocused(false)
        gridFragment.apply {
            focusedView = (itemViewHolder?.view as? BasePlayableCardView)
            focusedView?.setCurrentlyFocused(true)
        }
        // Called after focusedView is updated, so the fragment sees the new card. A null listener
        // or a non-Playable item skips the step that follows.
        gridFragment.onItemFocused(item)
        (item as? Playable)?.let { playable ->
            gridFragment.playableSelectedListener?.setSelectedItem(playable)
        }
    }
}
