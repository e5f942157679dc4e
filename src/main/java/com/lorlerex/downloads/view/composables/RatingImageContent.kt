/*
 * Draws a rating icon with no content description, as a square sized by a dimension resource. A
 * null painter draws nothing, so the slot stays empty when a playable has no rating icon.
 */
package com.lorlerex.downloads.view.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource

import cy.com.cyta.cytavisiongo.R

class RatingImageContent(val painter: Painter?) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        painter?.also {
            Image(
                painter = it,
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.tv_guide_rating_box_height))
            )
        }
    }
}
