/*
 * Handles clicks and focus changes on the recommendation cards. Clicking an episode starts
 * playback through the view model; SubscriptionCallback handles the result, and a lambda runs
 * DetailsNavigationAction with 2. Clicking any other playable replaces the rows with
 * recommendations for that item. Focus changes move the highlight between TvCardViews and dispatch
 * the focused playable to the view model.
 */
package com.lorlerex.details.view

import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.TvCardView
import cy.com.cyta.cytavisiongo.R

class ItemEventListener(
    private val fragment: RecommendationsFragment
): BaseOnItemViewClickedListener<Any>, BaseOnItemViewSelectedListener<Any> {
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?,
    ) {
        if (item is Playable) {
            if (item.type == ItemType.EPISODE) {
                fragment.lifecycleScope.launch { fragment.viewModel.playVod(
                    null,
                    item,
                    "",
                    SubscriptionCallback(item, fragment),
                    { DetailsNavigationAction(fragment, 2).invoke() }
                ) }
            } else {
                // Clears the current row before reloading; the new rows arrive later through
                // rowsLiveData.
                fragment.rowsAdapter.clear()
                fragment.viewModel.getRecommendations(
                    item,
                    item.type,
                    item.channel,
                    fragment.getString(R.string.gen_program_similar_recommendations),
                    fragment.getString(R.string.gen_season),
                    ppvItem = false
                )
            }
        }
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?,
    ) {
        // Turns off the previous card's highlight before storing the new one. A view that is not a
        // TvCardView leaves focusedCard null, so no card is highlighted.
        fragment.focusedCard?.setCurrentlyFocused(false)
        fragment.focusedCard = itemViewHolder?.view as? TvCardView
        fragment.focusedCard?.setCurrentlyFocused(true)
        if (item is Playable) {
            // Focus on something other than a Playable changes the highlight only.
            fragment.viewModel.dispatch(PlayableState(item))
        }
    }
}
