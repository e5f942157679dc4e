/*
 * Builds the items of a lazy list from a list of playables, one card per entry. The class is
 * itself a function of a LazyListScope, so an instance can be passed wherever a lazy list content
 * lambda is expected. Each card holds a clickable logo image and asset labels. It also shows a
 * metadata overlay when the cards are wider than tall. Accessibility is handled at card level,
 * with the inner content hidden from semantics.
 */
package app.composables

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.details.tabs.PlayableClickAction
import coil.compose.AsyncImage
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.buildPlayableInfo
import com.lorlerex.common.ui.composables.AssetLabels
import cy.com.cyta.cytavisiongo.R

/**
 * Holds everything one row needs, so the row's content can be built without capturing extra state.
 * The spacing value is used as the height of each logo image.
 */
class RecommendationsRowContent(
    private val items: SnapshotStateList<Playable>,
    private val aspectRatio: Float,
    private val context: Context,
    private val spacing: Dp,
    private val onItemClick: (Playable) -> Unit,
    private val onCardClick: () -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Adds one item per playable to the scope. Reading the SnapshotStateList here lets Compose
     * recompose the list when entries are added or removed.
     */
    override fun invoke(scope: LazyListScope) {
        // The index is ignored and no key is supplied, so items are identified by their position
        // in the list.
        scope.itemsIndexed(items) { _, playable ->
            val itemModifier = Modifier.padding(4.dp)
                .aspectRatio(aspectRatio)
            // The description is built from the playable's info at composition time, so a screen
            // reader announces each card as a single button.
            val semantics: SemanticsPropertyReceiver.() -> Unit = {
                role = Role.Button
                contentDescription = buildPlayableInfo(context, playable).toString()
            }
            // Replaces all descendant semantics with this block, so the image's name and the
            // labels are not announced separately from the card.
            val cardModifier = itemModifier.clearAndSetSemantics(semantics)
            // A zero corner radius and every elevation set to 0 dp give a flat rectangle filled
            // with the primary color that does not lift when pressed or focused.
            Card(
                modifier = cardModifier, shape = RoundedCornerShape(
                    size = 0.dp
                ), colors = CardDefaults.cardColors(
                    containerColor = colorResource(R.color.colorPrimary)
                ), elevation = CardDefaults.cardElevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    draggedElevation = 0.dp,
                    disabledElevation = 0.dp
                ), content = {
                    val boxAlignment = Alignment.TopStart
                    val boxModifier = Modifier.fillMaxSize()
                        .clearAndSetSemantics {}
                    Box(modifier = boxModifier, contentAlignment = boxAlignment, content = {
                        val logo = playable.featuredLogo
                        val name = playable.name
                        val logoModifier = Modifier.height(height = spacing).clip(shape = RoundedCornerShape(12.dp))
                        val clickAction = PlayableClickAction(
                            onItemClick,
                            playable,
                            onCardClick,
                            0
                        )
                        val clickableModifier = logoModifier.clickable(
                            onClick = { clickAction() }
                        )
                        val contentScale = ContentScale.FillHeight
                        AsyncImage(
                            model = logo,
                            contentDescription = name,
                            modifier = clickableModifier,
                            contentScale = contentScale
                        )
                        val labelsAlignment = Alignment.BottomCenter
                        val labelsModifier = Modifier.matchParentSize()
                            .wrapContentSize(align = labelsAlignment)
                        AssetLabels(labelsModifier, playable)
                        // Wide cards also show the program metadata overlay
                        if (aspectRatio > 1f) {
                            // matchParentSize takes the Box's size after it is measured, so the
                            // overlay covers the card without changing its measured size.
                            val metadataModifier = Modifier.matchParentSize()
                            // With an aspect ratio of 16/9 (about 1.78) the overlay is shown,
                            // while with 1.0 or 2/3 it is not.
                            RecommendationsProgramMetadata(metadataModifier, playable)
                        }

                    })

                })

        }

    }

}
