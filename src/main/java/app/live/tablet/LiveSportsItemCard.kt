/*
 * Returns a composable ColumnScope lambda that draws one row: time info, programme info and the
 * channel logo. Tapping anywhere on the row passes the captured playable to onClick. A null
 * playable still draws a row, and a tap on it sends null.
 */
package app.live.tablet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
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

fun LiveSportsItemCard(
    onClick: (Playable?) -> Unit,
    imageRequestBuilder: ImageRequest.Builder,
    playable: Playable?,
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(playable) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights add up to 0.95, and a Row splits space in proportion to weight. Time and
        // logo each get about 0.15/0.95, roughly 16% of the row, and programme info gets about
        // 68%.
        TimeInfo(
            modifier = Modifier.weight(0.15f),
            playable = playable
        )

        ProgramInfo(
            modifier = Modifier.weight(0.65f),
            playable = playable
        )

        val channelLogoUrl = playable?.channel?.logo
        // This changes the caller's builder in place on every composition, so a builder shared
        // between cards holds the logo URL of whichever card was composed last.
        imageRequestBuilder.data(channelLogoUrl)
        val imageRequest = imageRequestBuilder.build()
        AsyncImage(
            model = imageRequest,
            contentDescription = playable?.channel?.name,
            modifier = Modifier
                .weight(0.15f)
                .size(112.dp)
                .padding(12.dp),
            contentScale = ContentScale.Fit
        )
    }
}
