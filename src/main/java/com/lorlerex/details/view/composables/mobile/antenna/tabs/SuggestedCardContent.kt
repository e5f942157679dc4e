/*
 * Draws one suggestion card as an image alone, with no title, loaded through the shared image
 * request and reporting the tapped item.
 */
package com.lorlerex.details.view.composables.mobile.antenna.tabs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.common.data.models.Playable

/** A suggested item's poster filling its card; a click selects the item. */
@Composable
fun SuggestedCardContent(onSuggestedItemSelected: (Playable) -> Unit, imageRequester: ImageRequest, item: Playable) {
    // newBuilder keeps the shared request's settings and swaps only the data: the portrait
    // picture, or the background image when that is null.
    AsyncImage(
        model = imageRequester.newBuilder().data(item.portraitPicture ?: item.backgroundImage).build(),
        contentDescription = item.name,
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxSize().clickable { onSuggestedItemSelected(item) }
    )
}
