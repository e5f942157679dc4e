/*
 * Draws one recommendation card for a lazy list row, using the row position to pick a playable
 * from the list the class holds. Inside a flat Card with square corners, a Box layers three
 * things: a clickable logo image, program metadata that appears only on wide cards, and asset
 * labels pinned to the bottom center. Image clicks go through a remembered PlayableClickAction
 * that receives both callbacks. The card's accessibility text comes from PlayableSemantics. invoke
 * must run during composition, with a position inside the playables list.
 */
package app.details.tabs

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.composables.AssetLabels as assetLabels
import cy.com.cyta.cytavisiongo.R

internal class RecommendationItemContent(
    private val playables: List<Playable>,
    private val aspectRatio: Float,
    private val context: Context,
    private val requestBuilder: ImageRequest.Builder,
    private val cardHeight: Dp,
    private val onPlayableClick: (Playable) -> Unit,
    private val onCardClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, position: Int) {
        // Position must lie in 0 until playables.size, or the list lookup throws
        // IndexOutOfBoundsException.
        val playable = playables[position]
        // clearAndSetSemantics replaces every child's semantics with PlayableSemantics, so
        // assistive tools read the card as one item; remember rebuilds that object only when the
        // playable or context changes.
        val cardModifier = Modifier
            .padding(top = 4.dp, end = 4.dp)
            .aspectRatio(aspectRatio)
            .clearAndSetSemantics(remember(playable, context) { PlayableSemantics(context, playable) })

        Card(
            modifier = cardModifier,
            shape = RoundedCornerShape(0.dp),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.colorPrimary)),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                focusedElevation = 0.dp,
                hoveredElevation = 0.dp,
                draggedElevation = 0.dp,
                disabledElevation = 0.dp,
            ),
        ) {
            Box(modifier = Modifier.fillMaxSize(), Alignment.TopStart) {
                // The image height is fixed to cardHeight and FillHeight scales the logo to that
                // height.
                AsyncImage(
                    model = requestBuilder
                        .data(playable.featuredLogo)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .height(cardHeight)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(
                            onClick = remember(onPlayableClick, playable, onCardClick) {
                                PlayableClickAction(
                                    onPlayableClick,
                                    playable,
                                    onCardClick,
                                    0
                                )
                            }
                        ),
                    contentScale = ContentScale.FillHeight,
                )

                // Only landscape cards show the metadata overlay, so a ratio of 16/9 (about 1.78)
                // shows it, while 1.0 or 2/3 does not.
                if (aspectRatio > 1f) {
                    RecommendationsProgramMetadata(
                        modifier = Modifier.matchParentSize(),
                        playable = playable,
                    )
                }
                // matchParentSize followed by wrapContentSize(BottomCenter) anchors the labels at
                // the bottom center of the card, and EmptySemantics hides them from accessibility.
                assetLabels(
                    modifier = Modifier
                        .matchParentSize()
                        .wrapContentSize(Alignment.BottomCenter)
                        .clearAndSetSemantics(remember { EmptySemantics }),
                    playable = playable
                )
            }
        }
    }
}
