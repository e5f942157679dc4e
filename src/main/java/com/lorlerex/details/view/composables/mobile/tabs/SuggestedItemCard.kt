/*
 * Renders one suggested item as a flat, square-cornered card whose height follows its width
 * through a fixed aspect ratio. The item is read by index from the list given at construction. It
 * is passed, with the image request, image size, aspect ratio and both click callbacks, to
 * SuggestedCardFull, which draws the content.
 */
package com.lorlerex.details.view.composables.mobile.tabs

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import coil.request.ImageRequest

import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R

class SuggestedItemCard(
    private val items: List<Playable>,
    private val aspectRatio: Float,
    private val imageRequester: ImageRequest,
    private val imageSize: Float,
    private val onSuggestedItemSelected: (Playable) -> Unit,
    private val onSuggestedClick: () -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws when composed, so the caller's item count must match
        // items.size.
        val item = items[index]

        // With aspectRatio 0.7f, a card 140.dp wide is 200.dp tall; all elevations are 0.dp, so no
        // state adds a shadow.
        Card(
            modifier = Modifier
                .padding(top = 4.dp, end = 4.dp)
                .aspectRatio(aspectRatio),
            shape = RoundedCornerShape(0.dp),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.cardbackground)),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                focusedElevation = 0.dp,
                hoveredElevation = 0.dp,
                draggedElevation = 0.dp,
                disabledElevation = 0.dp
            )
        ) {
            SuggestedCardFull(
                imageRequester,
                item,
                imageSize,
                onSuggestedItemSelected,
                onSuggestedClick,
                aspectRatio
            )
        }
    }
}
