/*
 * Draws one selectable label as a rounded box whose fill marks the current choice. The chip
 * handles no clicks itself, so any click handling and sizing come from the caller's modifier.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import cy.com.cyta.cytavisiongo.R

/** One choice of a row of options: its label, on the accent colour when [selected]. */
@Composable
fun OptionChip(modifier: Modifier, labelText: String, selected: Boolean) {
    // The caller's modifier is applied first, so the rounded fill covers the bounds it sets. An
    // unselected chip gets a transparent fill in the same shape, so both states keep the same
    // size.
    Box(
        modifier = modifier.background(
            if (selected) colorResource(R.color.colorAccent) else Color.Transparent,
            RoundedCornerShape(8.dp)
        ),
        contentAlignment = Alignment.Center
    ) {
        // maxLines = 1 keeps a long label on one line, so chips side by side keep the same height.
        // The 12dp and 8dp padding set the space between the label and the fill's edge.
        Text(
            text = labelText,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = colorResource(R.color.textColorPrimary),
            fontSize = getSubtitleTextSize(),
            fontFamily = mediumFontFamily,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
