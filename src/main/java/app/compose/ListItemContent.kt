package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.common.data.models.Playable

/**
 * One clickable list row: the channel logo of [playable] (the builder carries the placeholder),
 * then [content] for the same playable. A click anywhere on the row reports the playable.
 */
@Composable
fun ListItemContent(
    onClick: (Playable) -> Unit,
    imageRequestBuilder: ImageRequest.Builder,
    playable: Playable,
    content: @Composable (Playable) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clickable { onClick(playable) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = imageRequestBuilder.data(playable.channel?.logo).build(),
            contentDescription = playable.channel?.name,
            modifier = Modifier.size(112.dp).padding(12.dp),
            contentScale = ContentScale.Fit
        )
        content(playable)
    }
}
