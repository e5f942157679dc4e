/*
 * Top-ten card that inflates its layout synchronously at construction and, when given a Playable,
 * passes it to the nested playable view and shows its number as the rank. Assigning null keeps the
 * content last shown.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cy.com.cyta.cytavisiongo.databinding.TvItemPlayableTop10PortraitCardBinding
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R
import app.crash.FocusAware

class Top10CardView(context: Context) :
    ConstraintLayout(context, null, 0),
    FocusAware {

    private val binding = TvItemPlayableTop10PortraitCardBinding.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.tv_item_playable_top10_portrait_card, this)
    )
    var playableItem: Playable? = null
        set(value) {
            if (value != null) {
                with(binding) {
                    playable.playableItem = value
                    rank.text = value.number.toString()
                }
            }
            field = value
        }

    override fun setCurrentlyFocused(focused: Boolean) {
        // Both children show as selected only while this layout or a descendant actually holds
        // focus, not merely when the flag says so.
        binding.playable.isSelected = focused && hasFocus()
        binding.rank.isSelected = focused && hasFocus()
    }

    init {
        isFocusableInTouchMode = true
        isFocusable = true
    }
}
