/*
 * Draws one tappable row for a live TV entry: the channel logo, then the programme details.
 * Invoking the class inside a ColumnScope builds a full-width Row whose tap passes the stored
 * playable to onClick, loads the logo from the nullable channel, and hands the playable to
 * ProgramInfo.
 */
package app.live.tablet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.extensions.clickableWithRipple

// Card content of a live TV item: channel logo followed by the programme info.
class LiveTvItemContent(
    val onClick: (Playable) -> Unit,
    val playable: Playable,
    val imageRequestBuilder: ImageRequest.Builder,
    val channel: ChannelSimple?
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The remember keys on onClick and playable, so the same click lambda is reused across
        // recompositions until either value changes.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithRipple(
                    enabled = true,
                    onClick = remember(onClick, playable) {
                        { onClick(playable) }
                    }
                )
        ) {
            // When channel is null, both the image data and the content description are null. The
            // 24dp padding around the 96dp box makes the logo take 144dp of the row's width.
            AsyncImage(
                model = imageRequestBuilder
                    .data(channel?.logo)
                    .build(),
                contentDescription = channel?.name,
                modifier = Modifier
                    .padding(24.dp)
                    .size(96.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Fit
            )

            // Programme details take the rest of the row after the logo.
            ProgramInfo(selectedPlayable = playable)
        }
    }
}
