/*
 * Holds the text and styling of one dialog body line, defaulting to the primary text color,
 * subtitle size, centered alignment and regular font; clickableText and isClickable carry an
 * optional annotated, clickable variant.
 */
package com.lorlerex.common.ui.composables.appdialog

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import cy.com.cyta.cytavisiongo.R

data class DialogText (
    val text: String,
    val colorRes: Int = R.color.textColorPrimary,
    val fontSize: TextUnit = getSubtitleTextSize(),
    val textAlign: TextAlign = TextAlign.Center,
    val fontFamily: FontFamily = regularFontFamily,
    val clickableText: AnnotatedString? = null,
    val isClickable: Boolean = false
)
