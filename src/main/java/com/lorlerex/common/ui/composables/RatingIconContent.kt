/*
 * Draws a playable's rating icon as a fixed-size square image with end padding, or emits nothing
 * when the playable has no rating icon.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R

/** Shows the playable's rating icon, if it has one. */
internal class RatingIconContent( val playable: Playable)  {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // ratingIcon is a drawable resource id. When it is null the image is skipped entirely, so
        // it takes no space or padding.
        playable.ratingIcon?.let {
            // Width and height both come from the rating box height dimension.
            Image(
                modifier = modifier
                    .padding(end = 8.dp)
                    .size(
                        dimensionResource(R.dimen.tv_guide_rating_box_height),
                    ),
                painter = painterResource(it),
                contentDescription = stringResource(R.string.gen_rate),
            )
        }
    }
}
