/*
 * Builds the mobile recommendations row, a horizontal lazy list of rounded image cards with
 * programme metadata laid over landscape cards. RecommendationsRowMobileContent picks a
 * placeholder from the card ratio and remembers an image request builder and the list state. It
 * then hands them to rowItems, which emits one card per playable, keyed by id. Tapping a card
 * first passes the playable to the selection callback and then fires the click callback.
 * RecommendationsProgramMetadata draws a dark gradient, the channel logo, the name, the date and
 * the times, all hidden from accessibility services.
 */
package app.details.tabs

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import coil.request.ImageRequest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lorlerex.common.data.dao.ImageRequests
import com.lorlerex.common.extensions.formatDayMonth
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.composables.carousel.CarouselComposables
import cy.com.cyta.cytavisiongo.R

/**
 * Overlay for a landscape card: it fills the bounds set by the caller's modifier, is clipped to 8
 * dp corners and pins its content to the bottom start. clearAndSetSemantics with an empty block
 * drops the semantics of everything inside, so the logo description and the texts are not exposed
 * one by one.
 */
@Composable
fun RecommendationsProgramMetadata(modifier: Modifier, playable: Playable) {
    // The channel placeholder builder is remembered, and data is set below from the channel logo;
    // when the playable has no channel, both the logo and the description are null.
    val imageRequest = ImageRequests.rememberImageRequestBuilder(R.drawable.ic_placeholder_channel)

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .clearAndSetSemantics { },
        contentAlignment = Alignment.BottomStart
    ) {
        // Box draws its children in order, so the gradient is emitted first and sits beneath the
        // logo and text row.
        CarouselComposables.verticalGradientBox(
            modifier = Modifier
                .matchParentSize(),
            color = colorResource(R.color.black)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Weights split the width left after the 16 dp padding in a 0.2 to 0.8 ratio. For
            // example, 300 dp gives 60 dp to the logo and 240 dp to the text column, which
            // includes the column's own 8 dp side padding.
            AsyncImage(
                modifier = Modifier.weight(0.2f),
                model = imageRequest.data(playable.channel?.logo).build(),
                contentDescription = playable.channel?.name,
                contentScale = ContentScale.Fit,
            )

            Column(
                modifier = Modifier
                    .weight(0.8f)
                    .padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = playable.name,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.textColorPrimary),
                    fontSize = getSmallTextSize(),
                    fontFamily = mediumFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.height(4.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Date
                    playable.startTime?.formatDayMonth()?.let { day ->
                        Text(
                            text = day,
                            modifier = Modifier,
                            color = colorResource(id = R.color.colorAccent),
                            fontSize = getSmallTextSize(),
                            fontFamily = regularFontFamily,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    // This gap is emitted even when no date is shown, so the times then start 4 dp
                    // in.
                    Spacer(modifier = Modifier.width(4.dp))

                    // Start and end
                    Text(
                        text = playable.startAndEndTime,
                        modifier = Modifier,
                        color = colorResource(id = R.color.textColorPrimary),
                        fontSize = getSmallTextSize(),
                        fontFamily = regularFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Cards are 120 dp tall and recSize times that wide, so a recSize of 1.5 gives 180 dp wide cards,
 * each followed by an 8 dp end gap. verticalSpacing is applied as dp above every card.
 */
@Composable
fun RecommendationsRowMobileContent(
    playableList: SnapshotStateList<Playable>,
    onSuggestedItemSelected: (Playable) -> Unit,
    itemClickable: Boolean,
    recSize: Float,
    verticalSpacing: Float,
    onSuggestedClick: () -> Unit
) {
    val scrollState = rememberLazyListState()

    // A ratio above 1 means a landscape card and uses the landscape placeholder; 1 or less uses
    // the portrait one. For example, 16/9 ≈ 1.78 is landscape, while 2/3 is portrait. rowItems
    // applies the same threshold when it picks the image and decides whether to add the overlay.
    val defaultBackground =
        if (recSize > 1f) R.drawable.ic_placeholder_playable
        else R.drawable.ic_placeholder_portrait

    // One builder is shared by every card in the row; each card sets its own data on it and then
    // builds a request.
    val imageRequest = ImageRequests.rememberImageRequestBuilder(defaultBackground)

    val mContext = LocalContext.current

    LazyRow(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { },
        state = scrollState,
        reverseLayout = false,
        verticalAlignment = Alignment.Top,
        // Scrolling is only enabled while items are not clickable
        userScrollEnabled = !itemClickable,
        contentPadding = PaddingValues(end = 12.dp) // So the content has end padding
    ) {
        // Cards are keyed by playable id, so ids in playableList must be unique, because Compose
        // lazy lists reject duplicate keys. Keying keeps each card's state with its playable when
        // the list changes.
        rowItems(
            context = mContext,
            _items = playableList,
            cardAspectRatio = recSize,
            verticalSpacing = verticalSpacing,
            requestBuilder = imageRequest,
            onSuggestedItemSelected = onSuggestedItemSelected,
            onSuggestedClick = onSuggestedClick
        )
    }
}

/**
 * The cards of a recommendations row: each item's picture at [cardAspectRatio], [verticalSpacing]
 * dp below the row's top, with its programme metadata over landscape cards. A click selects the
 * item, then reports the click.
 */
fun LazyListScope.rowItems(
    context: Context,
    _items: SnapshotStateList<Playable>,
    cardAspectRatio: Float,
    verticalSpacing: Float,
    requestBuilder: ImageRequest.Builder,
    onSuggestedItemSelected: (Playable) -> Unit,
    onSuggestedClick: () -> Unit
) = items(_items, key = { it.id }) { item ->
    Box(
        Modifier
            .padding(top = verticalSpacing.dp, end = 8.dp)
            .height(120.dp)
            .aspectRatio(cardAspectRatio)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onSuggestedItemSelected(item); onSuggestedClick() }
    ) {
        // Landscape cards load backgroundImage and the others load portraitPicture. Either fills
        // the card, cropped to its ratio.
        AsyncImage(
            model = requestBuilder.data(if (cardAspectRatio > 1f) item.backgroundImage else item.portraitPicture).build(),
            contentDescription = item.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier.matchParentSize()
        )
        // Metadata is overlaid only on landscape cards. Portrait cards show the picture alone,
        // with the item's name as its description.
        if (cardAspectRatio > 1f) RecommendationsProgramMetadata(Modifier.matchParentSize(), item)
    }
}
