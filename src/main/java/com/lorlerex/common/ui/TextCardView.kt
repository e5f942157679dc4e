/*
 * A text-only card that shows promptText in its label and has a stroke border only while selected.
 */
package com.lorlerex.common.ui

import android.content.Context
import androidx.core.content.ContextCompat
import cy.com.cyta.cytavisiongo.databinding.TvTextCardBinding
import cy.com.cyta.cytavisiongo.R

class TextCardView(context: Context) : BaseCardView(
    context,
    null,
    R.layout.tv_text_card, false
) {
    private val binding: TvTextCardBinding
    var promptText: String? = null
        set(p) {
            field = p
            binding.promptLabel.text = p
        }

    init {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryVariant50))
        binding = TvTextCardBinding.bind(this)
    }

    override fun setSelected(selected: Boolean) {
        // super is not called here, so selection changes only the stroke width: defaultStrokeWidth
        // when selected, 0 otherwise.
        strokeWidth = if (selected) {
            defaultStrokeWidth
        } else {
            0
        }
    }
}
