/*
 * Renders a short label string in a resource colour with a hard black drop shadow at a
 * caller-given offset. The text is padded 4 dp on every side and centered, in the small text size
 * and medium font.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import cy.com.cyta.cytavisiongo.R

/** Centered label text with a hard black shadow, shown inside the type label card. */
internal class TypeLabelContent(
    val colorId: Int,
    val modifier: Modifier,
    val shadowBottomLight: Offset,
    val colorShadow: String,
) {
    /**
     * The text shown is the colorShadow argument; colorId only sets its colour.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // blurRadius 0 draws a crisp copy of the text as its shadow. The offset is in pixels, so
        // Offset(1f, 1f) shifts the shadow one pixel right and one pixel down.
        Text(
            text = colorShadow,
            color = colorResource(id = colorId),
            modifier = modifier
                .padding(
                    horizontal = 4.dp,
                    vertical = 4.dp,
                ),
            fontSize = getSmallTextSize(),
            fontFamily = mediumFontFamily,
            textAlign = TextAlign.Center,
            style = TextStyle(
                shadow = Shadow(
                    color = colorResource(id = R.color.black),
                    offset = shadowBottomLight,
                    blurRadius = 0f,
                ),
            ),
        )
    }
}
