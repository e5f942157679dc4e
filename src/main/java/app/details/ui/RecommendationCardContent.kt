/*
 * Draws one recommendation card as a cropped image, filling the available space, of the playable's
 * portrait picture, with the playable's name as its description. A tap passes the playable to the
 * content callback.
 */
package app.details.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.extensions.clickableWithRipple

@Composable
fun ColumnScope.RecommendationCardContent(
    playable: Playable,
    imageRequestBuilder: ImageRequest.Builder,
    content: (Any) -> Unit
) {
    // data() is set on the caller's builder before build(), so the builder keeps this playable's
    // picture afterwards.
    val imageRequest = imageRequestBuilder
        .data(playable.portraitPicture)
        .build()
    AsyncImage(
        model = imageRequest,
        contentDescription = playable.name,
        modifier = Modifier
            .fillMaxSize()
            .clickableWithRipple {
                // The Playable is passed typed as Any, so the receiver has to cast it back.
                content(playable)
            },
        contentScale = ContentScale.Crop
    )
}
