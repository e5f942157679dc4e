/*
 * A card for the stacked proposals row. Assigning playableItem loads the poster and, on the first
 * non-null assignment only, places the card in a fanned stack by its order: 0 on top, 1 and 2
 * offset and tilted behind it, and later cards hidden. The init block fixes the card's size and
 * inflates its layout before any assignment can use the binding.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cy.com.cyta.cytavisiongo.databinding.TvItemProposalsPlayablePortraitCardBinding
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.loadPortraitImage
import com.google.android.material.card.MaterialCardView
import cy.com.cyta.cytavisiongo.R

class ProposalsPortraitCardView(context: Context) : MaterialCardView(context, null, 0) { private val cardBinding: TvItemProposalsPlayablePortraitCardBinding?

    private val binding: TvItemProposalsPlayablePortraitCardBinding
        get() = cardBinding!!

    /**
     * Once set, later assignments only reload the poster; the alpha, elevation and translation
     * from the first assignment stay.
     */
    private var hasAnimated = false

    var playableItem: Playable? = null
        set(playable) {
            // A null assignment skips loading and animating and only clears the field.
            playable?.let {
                // Load the poster image
                binding.imgPoster.loadPortraitImage(it.portraitPicture, true)

                // Apply the stack animation only once
                if (!hasAnimated) {
                    // order comes from addRow's 0-based list index. Each rotation pivots on the
                    // card's top-left corner over 1000 ms, and fillAfter keeps the end angle; for
                    // example, card 0 swings from 20 to 0 degrees while card 2 stays at 30.
                    val anim = when (it.order) {
                        0 -> {
                            alpha = 1f
                            elevation = 2f
                            RotateAnimation(20f, 0f)
                                .apply {
                                    duration = 1000;
                                    fillAfter = true
                                }.also {
                                    // The higher elevation and bringToFront keep card 0 drawn
                                    // above cards 1 and 2.
                                    bringToFront()
                                }
                        }

                        1 -> {
                            alpha = 1f
                            elevation = 1f
                            translationX = -32f
                            translationY = 0f
                            RotateAnimation(40f, 20f).apply {
                                duration = 1000;
                                fillAfter = true
                            }
                        }

                        2 -> {
                            alpha = 0.5f
                            elevation = 0f
                            translationX = -64f
                            translationY = 64f
                            RotateAnimation(30f, 30f).apply {
                                duration = 1000;
                                fillAfter = true
                            }
                        }

                        else -> {
                            alpha = 0f
                            // Cards past the third are made invisible and get no animation.
                            null
                        }
                    }
                    anim?.let { it -> startAnimation(it) }
                    hasAnimated = true
                }
            }
            field = playable
        }

    init {
        context.resources.getDimensionPixelSize(R.dimen.card_stroke_width)
        layoutParams = FrameLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.tv_proposal_card_big_row_width),
            resources.getDimensionPixelSize(R.dimen.tv_proposal_card_big_row_height)
        )
        // Lets inflated children draw past the card's bounds.
        clipChildren = false

        // Inflating with this as the root attaches the layout to the card before it is bound.
        cardBinding = LayoutInflater.from(this.context).inflate(R.layout.tv_item_proposals_playable_portrait_card, this).let {
            TvItemProposalsPlayablePortraitCardBinding.bind(it)
        }

        radius = 0f
        rippleColor = ContextCompat.getColorStateList(context, R.color.tv_ripple_color)
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * An empty override, so selection never changes the card's selected state.
     */
    override fun setSelected(selected: Boolean) {}
}
