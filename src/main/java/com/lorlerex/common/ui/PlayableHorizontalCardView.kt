/*
 * Shows a Playable as a fixed-size horizontal card. Once the layout is inflated, the binding is
 * created and any item already set is drawn. Programs and ERT_CHANNEL items get a details group
 * with the channel logo and program date. Other types hide that group and, when showLabels is
 * true, get time and type labels instead.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cy.com.cyta.cytavisiongo.databinding.TvItemPlayableHorizontalCardWithOverlayBinding
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.loadChannelImage
import com.lorlerex.common.extensions.loadPlayableImage
import cy.com.cyta.cytavisiongo.R

class PlayableHorizontalCardView(context: Context, private val showLabels: Boolean) :
    BasePlayableCardView(
        context, null, R.layout.tv_item_playable_horizontal_card_with_overlay, true
    ) {

    /**
     * Fixed at true, so whether the details show depends only on the item type.
     */
    private val showDetails = true

    private lateinit var binding: TvItemPlayableHorizontalCardWithOverlayBinding

    init {
        layoutParams = FrameLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.tv_card_horizontal_width),
            resources.getDimensionPixelSize(R.dimen.tv_card_horizontal_height)
        )
        setCardBackgroundColor(Color.TRANSPARENT)

    }


    override fun onViewInflated(v: View) {

        // bindPlayable reads binding, so it can only work after this line has run. A call before
        // inflation would reach an uninitialized lateinit.
        binding = TvItemPlayableHorizontalCardWithOverlayBinding.bind(v)


        val playable = playableItem
        playable?.run {
            bindPlayable(playable)
        }
    }

    override fun bindPlayable(playable: Playable) {
        binding.apply {
            imgPoster.loadPlayableImage(playable.thumbnail)
            // Both labels are hidden on every bind, so labels from an earlier item do not carry
            // over unless the setup calls below show them again.
            txtTimeLabel.isGone = true
            txtTypeLabel.isGone = true

            txtName.text = playable.name
            val showDetails = showDetails
            val grpDetails = grpDetails

            if (showDetails && (playable.type == ItemType.PROGRAM || playable.type == ItemType.ERT_CHANNEL)) {
                grpDetails.isVisible = true

                imgLogo.loadChannelImage(playable.channel?.logo, crossfade = true)

                val context = context

                txtProgramDate.text = playable.setProgramDate(context)
            } else {

                if (showLabels) {
                    playable.setupTimeLabelText(txtTimeLabel)
                    playable.setupTypeLabelText(txtTypeLabel)
                }

                grpDetails.isGone = true
            }
        }
    }
}
