/*
 * Binds a Playable to a portrait card. After inflation it creates the binding and draws any item
 * already set, loading the portrait picture and name. The channel number, and the gradient behind
 * it, are shown only when the item has a number.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import cy.com.cyta.cytavisiongo.databinding.TvItemPlayableJumboPortraitCardBinding
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.loadPortraitImage

class PortraitCardView(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int
) : MarkableCardView(context, attrs, defStyleAttr) {
    private lateinit var binding: TvItemPlayableJumboPortraitCardBinding

    override fun onViewInflated(v: View) {
        binding = TvItemPlayableJumboPortraitCardBinding.bind(v)

        val playable = playableItem
        playable?.run {
            bindPlayable(playable)
        }
    }

    override fun bindPlayable(playable: Playable) {
        playable.run {
            binding.apply {
                imgPoster.loadPortraitImage(portraitPicture, true)

                // number is the playable's own, reached through run. When it is null, the text
                // still becomes "null", but it stays hidden along with bgGradient.
                val hasChannelNumber = number != null
                txtNumber.apply {
                    text = playable.number.toString()
                    isVisible = hasChannelNumber
                }

                bgGradient.isVisible = hasChannelNumber

                txtTitle.text = playable.name
            }
        }

    }
}
