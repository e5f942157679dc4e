/*
 * Shows a playable's channel logo as a fixed-size image that Coil's AsyncImage loads; the caller
 * supplies the request builder and this function only sets its data.
 */
package app.live.tablet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.common.data.models.Playable

/** The channel logo of [playable] (the builder carries the placeholder); taps call [onClick] when [clickable]. */
@Composable
fun LiveTvImage(playable: Playable, imageRequestBuilder: ImageRequest.Builder, onClick: () -> Unit, clickable: Boolean) {
    // Coil's builder is mutable, so data() changes the caller's builder itself. A null channel
    // gives null data and no content description. The 112dp size with 12dp padding leaves 88dp for
    // the logo. clickable comes after the padding, so only that inner area takes taps. Fit keeps
    // the logo's aspect ratio.
    AsyncImage(
        model = imageRequestBuilder.data(playable.channel?.logo).build(),
        contentDescription = playable.channel?.name,
        modifier = Modifier
            .size(112.dp)
            .padding(12.dp)
            .clickable(enabled = clickable, onClick = onClick),
        contentScale = ContentScale.Fit
    )
}
