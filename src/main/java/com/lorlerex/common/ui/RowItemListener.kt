/*
 * Handles selection and clicks for PromotionRowsFragment rows. On selection it moves the
 * FocusAware flag to the new card, reports the row index and item to the parent, and in PROPOSALS
 * rows fans the cards around the selected one with offsets, tilts and fading; the previous
 * selectedPosition decides which way the selected card swings back. Clicks are either handed to
 * the parent's onRowViewSelected or turned into navigation through navigateToItem.
 */
package com.lorlerex.common.ui

import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.MyListRow
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowType
import app.crash.FocusAware

class RowItemListener(val fragment: PromotionRowsFragment) : BaseOnItemViewSelectedListener<Any>,
    BaseOnItemViewClickedListener<Any> {
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        // Clear the old card's flag before taking the new one. A view that is not
        // FocusAware leaves focusedCard null.
        fragment.focusedCard?.setCurrentlyFocused(false)
        fragment.focusedCard = itemViewHolder?.view as? FocusAware
        fragment.focusedCard?.setCurrentlyFocused(true)
        // -1 if the row is not in rowAdapter.
        val rowPosition: Int = fragment.rowAdapter.indexOf(row)
        // -1 when there is no row view holder; this value is stored as selectedPosition at the
        // end.
        val position = (rowViewHolder as ListRowPresenter.ViewHolder?)?.selectedPosition ?: -1
        fragment.promotionFragment.onRowItemSelected(rowPosition, item)
        // Every row passed here must be a MyListRow, or the cast throws.
        if ((row as MyListRow).rowType == RowType.PROPOSALS) {
            val listRowViewHolder = rowViewHolder as ListRowPresenter.ViewHolder
            val adapter = listRowViewHolder.gridView?.adapter
            if (adapter != null) {
                val itemCount = adapter.itemCount
                // Fan the cards around the selected one: the two nearest neighbours on each side
                // are shifted and tilted, all other cards are hidden.
                for (i in 0 until itemCount) {
                    val view = listRowViewHolder.getItemViewHolder(i)?.view
                    if (i == position) {
                        view?.alpha = 1f
                        view?.translationX = 0f
                        view?.translationY = 0f
                        view?.elevation = 2f
                        // The previous selection sets the swing: moving right or staying (previous
                        // 3, position 5) starts at 20 degrees, while moving left or a first
                        // selection (-1) starts at -20, both ending upright at 0.
                        val previous = fragment.selectedPosition
                        val animation: Animation = RotateAnimation(
                            if (previous <= position && previous != -1) 20f else -20f,
                            0f
                        )
                        animation.duration = 1000L
                        // fillAfter keeps the end angle once the one-second animation finishes.
                        animation.fillAfter = true
                        view?.requestLayout()
                        view?.bringToFront()
                        view?.startAnimation(animation)
                    } else {
                        // For position 5: card 4 gets X 22, Y 64; card 6 gets X -32, Y 0; card 3
                        // gets X 44, Y 156; card 7 gets X -64, Y 64.
                        val translationY = when (i) {
                            position - 1 -> 64f
                            position - 2 -> 156f
                            position + 2 -> 64f
                            else -> 0f
                        }
                        val translationX = when (i) {
                            position + 1 -> -32f
                            position + 2 -> -64f
                            position - 1 -> 22f
                            position - 2 -> 44f
                            else -> 0f
                        }
                        // Direct neighbours stay fully visible above the far cards and hold a
                        // fixed 20 degree tilt, negative on the left.
                        if (i == position - 1 || i == position + 1) {
                            view?.alpha = 1f
                            view?.elevation = 1f
                            view?.translationX = translationX
                            view?.translationY = translationY
                            val animation: Animation = if (i < position) {
                                RotateAnimation(-20f, -20f)
                            } else {
                                RotateAnimation(20f, 20f)
                            }
                            animation.duration = 1000L
                            animation.fillAfter = true
                            view?.requestLayout()
                            view?.startAnimation(animation)
                        } else if (i == position - 2 || i == position + 2) {
                            view?.alpha = 0.5f
                            view?.elevation = 0f
                            view?.translationX = translationX
                            view?.translationY = translationY
                            val animation: Animation = if (i < position) {
                                RotateAnimation(-30f, -30f)
                            } else {
                                RotateAnimation(30f, 30f)
                            }
                            animation.duration = 1000L
                            animation.fillAfter = true
                            view?.requestLayout()
                            view?.startAnimation(animation)
                        } else {
                            // Cards further away are hidden but keep their earlier translation and
                            // animation.
                            view?.alpha = 0f
                        }
                    }
                }
            }
        }
        // Stored after the loop so the next call sees this position as the previous one.
        fragment.selectedPosition = position
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        when {
            // While the parent disables focus, clicks go to onRowViewSelected whatever the item;
            // rowViewHolder must be non-null here.
            fragment.promotionFragment.shouldDisableFocus() -> {
                fragment.promotionFragment.onRowViewSelected(rowViewHolder!!, item)
            }
            (item is Playable && item.type == ItemType.RECORD) -> {
                fragment.promotionFragment.onRowViewSelected(rowViewHolder!!, item)
            }
            else -> {
                // In CAROUSEL rows a clicked Playable is replaced by the parent's selectedItem;
                // elsewhere the clicked item itself is used.
                val firstItem =
                    if (item is Playable && (row as MyListRow).rowType == RowType.CAROUSEL) fragment.promotionFragment.selectedItem
                    else item

                fragment.navigateToItem(firstItem)
            }
        }
    }

}
