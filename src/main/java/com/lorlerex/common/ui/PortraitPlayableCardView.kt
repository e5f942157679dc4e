/*
 * Card showing a Playable's portrait poster, its name and, when showLabels is set, time and type
 * labels, sized to the big-row card dimensions. The binding exists only after onViewInflated runs,
 * which then binds any Playable already set; bindPlayable fills the views for each Playable.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.loadPortraitImage
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.TvItemPlayablePortraitCardBinding

/**
 * Widget for displaying Playables via their respective data (Card View)
 */
class PortraitPlayableCardView(context: Context, private val showLabels: Boolean) :
        MarkableCardView(context, null, R.layout.tv_item_playable_portrait_card) {

    /**
     * lateinit, so reaching binding before onViewInflated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TvItemPlayablePortraitCardBinding

    init {
        layoutParams = FrameLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.tv_card_big_row_width),
                resources.getDimensionPixelSize(R.dimen.tv_card_big_row_height))
        setCardBackgroundColor(Color.TRANSPARENT)
    }

    override fun onViewInflated(view: View) {
        binding = TvItemPlayablePortraitCardBinding.bind(view)

        // A Playable set before inflation is bound here, so it is shown once the views exist.
        playableItem?.run {
            bindPlayable(this)
        }
    }

    override fun bindPlayable(playable: Playable) {
        binding.imgPoster.loadPortraitImage(playable.portraitPicture, true)
        binding.details.text = playable.name

        // Without showLabels the label views keep whatever the layout gives them.
        if (showLabels) {
            playable.setupTimeLabelText(binding.timeLabel)
            playable.setupTypeLabelText(binding.typeLabel)
        }
    }
}
