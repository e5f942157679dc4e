/*
 * Renders one entry of a lazy recommendations list as a flat, square-cornered card: invoke picks
 * the Playable at the given index and hands it to RecommendationCardContent together with the
 * image size, aspect ratio and both click callbacks.
 */
package com.lorlerex.details.view.composables.tablet.tabs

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
import com.lorlerex.common.data.models.Playable

/**
 * Every row drawn through one instance shares these values; only the index changes from call to
 * call.
 */
internal class RecommendationsItemContent(
    private val items: List<Playable>,
    private val aspectRatio: Float,
    private val imageSize: Float,
    private val onSuggestedItemSelected: (Playable) -> Unit,
    private val onSuggestedClick: () -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, or this lookup throws IndexOutOfBoundsException.
        val item = items[index]


        // The card is sized with the same aspectRatio that is passed to its content, and its
        // elevation is 0 dp in every state, so pressing or focusing adds no shadow.
        Card(
            modifier = Modifier
                .padding(4.dp)
                .aspectRatio(aspectRatio),
            shape = RoundedCornerShape(0.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(com.lorlerex.details.R.color.backgroundPrimary)
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                focusedElevation = 0.dp,
                hoveredElevation = 0.dp,
                draggedElevation = 0.dp,
                disabledElevation = 0.dp
            ),
            content = {
                RecommendationCardContent(
                    item,
                    imageSize,
                    onSuggestedItemSelected,
                    onSuggestedClick,
                    aspectRatio
                )
            }
        )
    }
}
