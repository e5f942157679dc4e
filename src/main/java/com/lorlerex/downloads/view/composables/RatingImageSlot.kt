/*
 * Draws an item's rating icon in a square slot, passed where a composable taking a Modifier is
 * expected.
 */
package com.lorlerex.downloads.view.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import cy.com.cyta.cytavisiongo.R

internal class RatingImageSlot(private val icon: Painter?) : @Composable (Modifier) -> Unit {

    @Composable
    override fun invoke(modifier: Modifier) {

        val rating = icon

        // Nothing is drawn when icon is null, so items without a rating take no space.
        if (rating != null) {
            // The square's side comes from the TV guide rating box height, and the image has no
            // content description.
            Image(
                rating,
                null,
                Modifier.size(dimensionResource(R.dimen.tv_guide_rating_box_height)),
            )
        }
    }
}
