/*
 * Renders one suggested item as a flat, square-cornered card of fixed width and height. The item
 * is read by index from the list given at construction. It is then handed, with the image request
 * and selection callback, to SuggestedCardContent, which draws the content.
 */
package com.lorlerex.details.view.composables.mobile.antenna.tabs

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.request.ImageRequest

import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R

class SuggestedItemCard(
    private val items: List<Playable>,
    private val cardWidth: Dp,
    private val height: Float,
    private val imageRequester: ImageRequest,
    private val onSuggestedItemSelected: (Playable) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws when composed, so the caller's item count must match
        // items.size.
        val item = items[index]

        // height is a plain Float turned into dp, so 120f gives a card 120.dp tall; every
        // elevation is 0.dp, so pressing or focusing adds no shadow.
        Card(
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 16.dp)
                .width(cardWidth)
                .height(height.dp),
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
            SuggestedCardContent(
                onSuggestedItemSelected,
                imageRequester,
                item
            )
        }
    }
}
