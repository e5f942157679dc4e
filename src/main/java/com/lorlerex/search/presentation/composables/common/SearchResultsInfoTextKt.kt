/*
 * Builds a styled line of search-result info text from a map of text fragments to style items, and
 * shows it only when it has characters. Each fragment's font weight picks a font family and its
 * color resource sets a span color, layered over a base of the medium font and the primary text
 * color.
 */
@file:JvmName("SearchResultsInfoTextKt")

package com.lorlerex.search.presentation.composables.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.lorlerex.common.data.models.FontWeight
import com.lorlerex.common.data.models.SpanStyleItem
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily

@Composable
fun SearchResultsInfoText(
    modifier: Modifier = Modifier, getInfoTextValue: () -> Map<String, SpanStyleItem>
) {

    val text = buildAnnotatedString {
        getInfoTextValue().forEach { (text, spanStyleItem) ->
            val fontFamily = when (spanStyleItem.fontWeight) {
                // Used as an expression, this when must cover every FontWeight constant, so adding
                // one requires a branch here.
                FontWeight.REGULAR -> regularFontFamily
                FontWeight.MEDIUM -> mediumFontFamily
                FontWeight.BOLD -> boldFontFamily
            }
            // For example, entries "12" bold and " results" regular yield "12 results" with the
            // digits in the bold family; the map key is the displayed text itself.
            val style = SpanStyle(color = colorResource(spanStyleItem.colorRes), fontFamily = fontFamily)
            // Each character gets its own styled span
            text.forEach { char ->
                withStyle(style = style) {
                    append(char)
                }
            }
        }
    }

    // An empty map, or one with only empty keys, emits no Text, so the composable takes no space.
    if (text.text.isNotEmpty()) {
        val textColor = colorResource(cy.com.cyta.cytavisiongo.R.color.textColorPrimary)
        val subtitleTextSize = getTitleTextSize()

        Text(
            modifier = modifier,
            text = text,
            color = textColor,
            fontSize = subtitleTextSize,
            fontFamily = mediumFontFamily
        )
    }
}
