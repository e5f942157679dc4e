/*
 * A fixed-size card that shows only a portrait poster, with width and height taken from dimension
 * resources. onViewInflated binds the layout and shows any playableItem already set, and later
 * calls to bindPlayable reload the poster.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cy.com.cyta.cytavisiongo.databinding.TvItemPlayableSmallPortraitCardBinding
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.loadPortraitImage
import cy.com.cyta.cytavisiongo.R

class TvSmallPortraitCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : MarkableCardView(context, attrs, R.layout.tv_item_playable_small_portrait_card) {

    private var binding: TvItemPlayableSmallPortraitCardBinding? = null

    init {
        layoutParams = FrameLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.tv_card_small_row_width),
            resources.getDimensionPixelSize(R.dimen.tv_card_small_row_height)
        )
        // A colour int of 0 is fully transparent, so only the poster is visible.
        setCardBackgroundColor(0)
    }

    override fun onViewInflated(view: View) {
        binding = TvItemPlayableSmallPortraitCardBinding.bind(view)
        playableItem?.let(::bindPlayable)
    }

    override fun bindPlayable(playable: Playable) {
        // This requires onViewInflated to have run first, or binding!! throws.
        binding!!.imgPoster.loadPortraitImage(playable.portraitPicture, true)
    }
}
