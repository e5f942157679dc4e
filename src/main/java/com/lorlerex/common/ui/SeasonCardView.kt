/*
 * Shows a season as a focusable card with a title. Setting playableItem passes the item to the
 * inner card and writes its name to the title.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cy.com.cyta.cytavisiongo.databinding.TvItemSeasonCardBinding
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R
import app.crash.FocusAware

class SeasonCardView(context: Context) :
    ConstraintLayout(context, null, 0), FocusAware {
    var controlClickListener: View.OnClickListener? = null
    private val binding = LayoutInflater.from(context)
        .inflate(R.layout.tv_item_season_card, this)
        .let(TvItemSeasonCardBinding::bind)
    var playableItem: Playable? = null
        set(value) {
            // A null item is stored, but the card and title keep showing the previous item.
            if (value != null) {
                binding.card.playableItem = value
                binding.titleText.text = value.name
            }
            field = value
        }

    init {
        isFocusableInTouchMode = true
        isFocusable = true

    }

    override fun setCurrentlyFocused(currentlyFocused: Boolean) {
        // The inner card is drawn selected only while this view actually has focus, even when it
        // is told it is focused.
        binding.card.isSelected = currentlyFocused && hasFocus()
    }
}
