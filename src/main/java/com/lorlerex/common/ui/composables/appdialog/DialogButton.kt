/*
 * Describes one dialog button: its label, text size, font and a Compose state flag for whether it
 * can be pressed. The secondary constructor fills in the subtitle text size and the medium font.
 * toString and hashCode are written by hand so that both carry a background-color slot that is
 * always null.
 */
package com.lorlerex.common.ui.composables.appdialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily

data class DialogButton(
    val text: String?,
    val fontSize: TextUnit,
    val fontFamily: FontFamily,
    val isEnabled: MutableState<Boolean>
) {
    /**
     * The default argument is evaluated on each call, so every button built without an explicit
     * flag gets its own enabled state, set to true.
     */
    constructor(
        text: String?,
        isEnabled: MutableState<Boolean> = mutableStateOf(true)
    ) : this(
        text,
        getSubtitleTextSize(),
        mediumFontFamily,
        isEnabled
    )

    // There is no background color; it is always reported as null
    override fun toString(): String =
        "DialogButton(text=$text, bgColor=null, fontSize=$fontSize, fontFamily=$fontFamily, isEnabled=$isEnabled)"

    /**
     * Fields are folded in the order text, background, size, font, enabled, with a multiply by 31
     * between each step; for example, a null text leaves the running value at 0 until the font
     * size hash is added.
     */
    override fun hashCode(): Int {
        // The always-null background color contributes a hash of 0
        var result = (text?.hashCode() ?: 0) * 31 * 31
        result = (result + fontSize.hashCode()) * 31
        result = (result + fontFamily.hashCode()) * 31
        return result + isEnabled.hashCode()
    }
}
