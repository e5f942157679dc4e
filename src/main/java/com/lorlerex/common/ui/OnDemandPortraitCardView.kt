/*
 * Shows a Playable's portrait poster as a focusable TV card whose margin, scale, pivot and size
 * are chosen once, on the first non-null Playable assigned. The card counts as highlighted when it
 * has focus at that moment or the Playable's order is 0. Later assignments only reload the poster.
 * playableItem is the public entry and forwards to the private playable setter.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.loadPortraitImage
import com.lorlerex.common.extensions.setMarginsDp
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.TvItemOnDemandPlayablePortraitCardBinding

/**
 * Represents an on demand portrait card on TVs displaying the Playable's poster. The card is shown enlarged when it
 * has focus or its Playable has order 0
 */
class OnDemandPortraitCardView(context: Context) :
    ConstraintLayout(context, null) {

    private val binding: TvItemOnDemandPlayablePortraitCardBinding

    /**
     * Set after the first non-null Playable is laid out and never reset, so later focus changes do
     * not resize or rescale the card.
     */
    private var initialized = false

    private var playable: Playable? = null
        set(value) {
            value?.run {
                // The poster is reloaded on every non-null assignment, even after the card is
                // initialized.
                binding.imgPoster.loadPortraitImage(portraitPicture, true)

                if (!initialized) {
                    val order = order

                    with(binding) {
                        // Highlighted cards get a start margin of lb_browse_padding_start; other
                        // cards get the same value negated.
                        val horizontalPadding = if (hasFocus() || order == 0){
                            context
                                .resources
                                .getDimensionPixelSize(androidx.leanback.R.dimen.lb_browse_padding_start)
                        } else {
                            -context
                                .resources
                                .getDimensionPixelSize(androidx.leanback.R.dimen.lb_browse_padding_start)
                        }

                        val verticalPadding = 20

                        // Example: for order 0 the scale is 1.2 and the height is the big-row
                        // height plus 20; an unfocused card with any other order keeps scale 1.0
                        // and the plain big-row height.
                        val scale = if (order == 0 || hasFocus()) {
                            1.2f
                        } else {
                            1.0f
                        }
                        val height = if (hasFocus() || order == 0) {
                            resources.getDimensionPixelSize(
                                R.dimen.tv_on_demand_card_big_row_height) + 20
                        } else {
                            resources.getDimensionPixelSize(
                                R.dimen.tv_on_demand_card_big_row_height)
                        }

                        this@OnDemandPortraitCardView.setMarginsDp(
                            horizontalPadding,
                            verticalPadding,
                            0,
                            0
                        )

                        // The pivot sits at 20% of the current height for highlighted cards, so
                        // the 1.2 scale grows the card mostly downward; height is 0 if the card
                        // has not been laid out yet.
                        pivotY = if (hasFocus() || order == 0) {
                            this@OnDemandPortraitCardView.height * 0.2f
                        } else {
                            this@OnDemandPortraitCardView.height * 1.0f
                        }

                        scaleX = scale
                        scaleY = scale

                        // layoutParams is set in init, so it is not null here; the width is the
                        // big-row width whether or not the card is highlighted.
                        layoutParams.width = resources.getDimensionPixelSize(R.dimen.tv_on_demand_card_big_row_width)
                        layoutParams.height = height
                    }

                    requestLayout()

                    initialized = true
                }
            }

            // The field is written after sizing, so assigning null clears the Playable without
            // touching poster or layout.
            field = value
        }

    var playableItem: Playable?
        get() = playable
        set(value) {
            playable = value
        }

    init {
        // These wrap-content params are overwritten in width and height once the first Playable
        // arrives.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        isFocusable = true
        isFocusableInTouchMode = true
        clipChildren = false


        // Inflating with this as root attaches the card layout directly inside this view.
        binding = TvItemOnDemandPlayablePortraitCardBinding.bind(LayoutInflater.from(context)
            .inflate(R.layout.tv_item_on_demand_playable_portrait_card, this))

        setBackgroundColor(Color.TRANSPARENT)


    }

}
