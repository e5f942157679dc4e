/*
 * Renders one thumbnail card for a row of playables. It sizes the card from the caller's width and
 * spacing and hands the tapped item back through a generic callback whose result is ignored.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R

/**
 * One card of a row of playables: the thumbnail, itemWidth dp wide in 16:9, spacing dp apart; a
 * tap hands the playable to onItemAction.
 */
@Composable
fun PlayableCardItem(
    item: Playable,
    itemWidth: Float,
    spacing: Float,
    imageRequest: ImageRequest.Builder,
    onItemAction: (Any?) -> Any?,
) {
    // Half the spacing on each side leaves spacing dp between neighbouring cards. The height keeps
    // 16:9, so an itemWidth of 160 gives 90 dp. Padding comes before clickable, so the gap takes
    // no taps.
    Card(
        modifier = Modifier
            .padding(horizontal = (spacing / 2).dp)
            .width(itemWidth.dp)
            .height((itemWidth * 9 / 16).dp)
            .clickable { onItemAction(item) },
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.colorPrimary))
    ) {
        // The passed builder gets this item's thumbnail as its data just before build. The name
        // serves as the accessibility description, and Crop fills the whole card by trimming
        // whatever overflows the 16:9 box.
        AsyncImage(
            model = imageRequest.data(item.thumbnail).build(),
            contentDescription = item.name,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
