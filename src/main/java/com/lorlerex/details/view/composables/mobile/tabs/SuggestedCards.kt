package com.lorlerex.details.view.composables.mobile.tabs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.getSubtitleTextSize
import cy.com.cyta.cytavisiongo.R

/** The picture of a suggestion for a card of [aspectRatio]: landscape cards the background, others the poster. */
internal fun Playable.cardPicture(aspectRatio: Float): String? = if (aspectRatio > 1f) backgroundImage else portraitPicture

/**
 * A suggested item filling its card: its picture over [imageSize] of the card's height, then its
 * name. A click selects the item and then reports the click.
 */
@Composable
fun SuggestedCardFull(
    imageRequester: ImageRequest,
    item: Playable,
    imageSize: Float,
    onSuggestedItemSelected: (Playable) -> Unit,
    onSuggestedClick: () -> Unit,
    aspectRatio: Float
) {
    Column(Modifier.clickable { onSuggestedItemSelected(item); onSuggestedClick() }) {
        AsyncImage(
            model = imageRequester.newBuilder().data(item.cardPicture(aspectRatio)).build(),
            contentDescription = item.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().fillMaxHeight(imageSize.coerceIn(0f, 1f))
        )
        Text(
            text = item.name,
            color = colorResource(R.color.textColorPrimary),
            fontSize = getSmallTextSize(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(4.dp)
        )
    }
}

/** One episode of a season list: its picture beside its name; a click plays or picks it. */
@Composable
fun EpisodeItem(item: Playable, onEpisodeClick: (Playable) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { onEpisodeClick(item) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = item.backgroundImage,
            contentDescription = item.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier.width(120.dp).aspectRatio(16 / 9f)
        )
        Text(
            text = item.name,
            color = colorResource(R.color.textColorPrimary),
            fontSize = getSubtitleTextSize(),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}
