/*
 * Card view that draws a Playable's background image and shows a stroke only while selected. The
 * binding exists only after onViewInflated runs. A Playable set before that is stored and drawn on
 * inflation; one set after is drawn at once.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import cy.com.cyta.cytavisiongo.databinding.TvItemPromoCardBinding
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.loadPlayableImage

/**
 * A BaseCardView that shows the background image of a Playable.
 */
class PlayableCardView : BaseCardView {
    /**
     * Backing field of playableItem.
     */
    private var playable: Playable? = null
    /**
     * Null until onViewInflated binds the inflated view.
     */
    private var binding: TvItemPromoCardBinding? = null

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        flag: Boolean,
    ) : super(context, attrs, defStyleAttr, flag)

    override fun onViewInflated(view: View) {
        binding = TvItemPromoCardBinding.bind(view)
        // Draws a Playable that was assigned before the view was inflated.
        playable?.let { showBackground(it) }
    }

    private fun showBackground(playable: Playable) {
        // The card's corner radius is passed to the image loader as a size.
        val cardDim = this.radius.toInt()
        // Callers check that binding is set before getting here, so the !! holds.
        binding!!.backgroundImageView?.loadPlayableImage(playable.backgroundImage, cardDim)
    }

    var playableItem: Playable?
        get() {
            return playable
        }
        set(value) {
            // Setting null only clears the stored reference.
            if (value != null && binding != null) {
                showBackground(value)
            }
            playable = value
        }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // Selected cards get defaultStrokeWidth; unselected ones get no stroke.
        this.strokeWidth =
            if (selected) {
                defaultStrokeWidth
            } else {
                0
            }
    }
}
