/*
 * Shows a content item's rating badge followed by its format flag icons in one left-aligned row
 * with vertical padding. A null playable still yields the padded row, just empty. All icons share
 * one dimension resource for size, and each is followed by an 8.dp gap.
 */
package ui.composables.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R

@Composable
fun QualityRow(modifier: Modifier = Modifier, playable: Playable?, showRating: Boolean = true) {
    Row(
        modifier = modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With showRating false, or when playable or its ratingIcon is null, no rating image
        // appears and the flags start at the left edge.
        if (showRating) {
            // The rating image keeps its own colours and is labelled from R.string.gen_rate for
            // accessibility.
            playable?.ratingIcon?.let { iconRes ->
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = stringResource(id = R.string.gen_rate),
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(dimensionResource(R.dimen.available_formats_icon_size))
                )
            }
        }

        (playable?.flags ?: listOf()).forEach {
            // Null entries in the list are skipped without leaving a gap.
            it?.let {
                // Flags get no content description, so accessibility services skip them. Each is
                // tinted with a white colour resource from the com.landevan.locpush R class.
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(dimensionResource(R.dimen.available_formats_icon_size)),
                    colorFilter = ColorFilter.tint(colorResource(id = com.landevan.locpush.R.color.white))
                )
            }
        }
    }
}
