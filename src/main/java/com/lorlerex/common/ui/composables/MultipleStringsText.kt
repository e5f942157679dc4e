/*
 * Lays out a list of strings as a wrapping row with a separator between them, then optional replay
 * and suffix labels, with an optional caller-supplied slot at the start or end. Each string
 * travels with its separator inside one Row, so a line break never strands a separator, and the
 * whole flow row is one focus target.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import cy.com.cyta.cytavisiongo.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MultipleStringsText(
    modifier: Modifier = Modifier,
    strings: List<String>,
    fontSize: TextUnit = getSubtitleTextSize(),
    fontFamily: FontFamily = regularFontFamily,
    color: Color = colorResource(R.color.textColorPrimary),
    separator: String = stringResource(R.string.separator),

    trailingSeparator: Boolean = false,
    replayLabel: String? = null,
    suffixText: String? = null,
    slotContent: Boolean = false,
    slotAtStart: Boolean = true,
    slot: @Composable (Modifier) -> Unit = {},
) {

    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .focusable(),
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
    ) {
        // One padding modifier is shared, so the slot is spaced the same whether drawn first or
        // last.
        val slotPadding = Modifier.padding(top = 4.dp, bottom = 2.dp)

        // The slot lambda runs only when slotContent is true; slotAtStart then picks its place.
        if (slotContent && slotAtStart) {
            slot(slotPadding)
        }

        strings.forEachIndexed { index, text ->
            Row {
                Text(text, color = color, fontSize = fontSize, fontFamily = fontFamily)
                // For ["2021", "Drama"] this draws "2021" plus separator, then "Drama" alone;
                // trailingSeparator adds one after the last string too. An empty list has
                // lastIndex -1, so no strings are drawn.
                if (index < strings.lastIndex || trailingSeparator) {
                    Text(separator, color = color, fontSize = fontSize, fontFamily = fontFamily)
                }
            }
        }

        // The replay and suffix labels bring no separator of their own, so without
        // trailingSeparator they follow the last string directly.
        if (replayLabel != null) {
            Row {
                Text(replayLabel, color = color, fontSize = fontSize, fontFamily = fontFamily)
            }
        }

        if (suffixText != null) {
            Row {
                Text(suffixText, color = color, fontSize = fontSize, fontFamily = fontFamily)
            }
        }

        // Placed after the labels, so an end slot comes last in the flow.
        if (slotContent && !slotAtStart) {
            slot(slotPadding)
        }
    }
}
