/*
 * Describes a dialog title's text and styling, with hand-written value equality in place of a data
 * class. equals, hashCode and toString all use the same five values, so two titles built from
 * equal arguments compare equal and hash alike. colorRes is set in the class body, not passed to
 * the constructor.
 */
package com.lorlerex.common.ui.composables.appdialog

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import cy.com.cyta.cytavisiongo.R

class DialogTitle(
    val text: String,
    val fontSize: TextUnit = getTitleTextSize(),
    val textAlign: TextAlign = TextAlign.Center,
    val fontFamily: FontFamily = mediumFontFamily
) {
    /**
     * Every instance gets the primary text color, so this field never makes two titles differ,
     * though equals and hashCode still include it.
     */
    val colorRes = R.color.textColorPrimary
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogTitle) return false
        return text == other.text &&
                colorRes == other.colorRes &&
                fontSize == other.fontSize  &&
                textAlign == other.textAlign &&
        fontFamily == other.fontFamily
    }

    /**
     * Folds the fields that equals compares with the multiplier 31, which keeps equal titles at
     * equal hashes; colorRes is already an Int, so it is added directly.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + colorRes
        result = 31 * result + fontSize.hashCode()
        result = 31 * result + textAlign.hashCode()
        result = 31 * result + fontFamily.hashCode()

        return result
    }

    override fun toString(): String {
        return "DialogTitle(text=$text, colorRes=$colorRes, fontSize=$fontSize, textAlign=$textAlign, fontFamily=$fontFamily)"
    }
}
