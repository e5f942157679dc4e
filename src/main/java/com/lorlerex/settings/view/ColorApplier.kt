/*
 * Callback for a picked color item. It resolves the item's color resource and shows it on the
 * subtitle preview, as text color when mode is 0 and as background for any other mode. It then
 * stores the value on the fragment and calls saveCaptionStyle.
 */
package com.lorlerex.settings.view

import android.widget.TextView
import androidx.core.content.ContextCompat

class ColorApplier(
    private val fragment: AccessibilityFragment,
    private val mode: Int // 0 = text, otherwise background
) : (Any) -> Unit {

    override fun invoke(result: Any) {

        // Any argument that is not a ColorItem throws ClassCastException, and a null binding
        // throws on the next line.
        val colorItem = result as ColorItem
        val binding = fragment.binding!!

        when (mode) {
            0 -> { // Text color
                val color = ContextCompat.getColor(fragment.requireContext(), colorItem.colorResource)
                binding.subtitleTxtPreview.setTextColor(color)
                fragment.foregroundColor = ContextCompat.getColor(fragment.requireContext(), colorItem.colorResource)
                fragment.saveCaptionStyle()
            }

            else -> { // Background color
                val color = ContextCompat.getColor(fragment.requireContext(), colorItem.colorResource)
                binding.subtitleTxtPreview.setBackgroundColor(color)
                fragment.backgroundColor = ContextCompat.getColor(fragment.requireContext(), colorItem.colorResource)
                fragment.saveCaptionStyle()
            }
        }

    }
}
