package app.details.tabs

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest
import com.lorlerex.common.data.models.Playable

/**
 * Instances serve directly as the content lambda of a LazyRow. spacing and cardWidth are plain
 * floats turned into dp for each item.
 */
class LazyRowItems(
    private val items: SnapshotStateList<Playable>, // The list of items to be displayed in the LazyRow
    private val spacing: Float,
    private val context: Context,
    private val imageRequest: ImageRequest.Builder,
    private val cardWidth: Float,
    private val onItemClick: (Playable) -> Unit,
    private val emptyContent: () -> Unit,
) : (LazyListScope) -> Unit {

    // Content of the LazyRow: one entry per item of the list
    override fun invoke(scope: LazyListScope) {
        // Keys must be unique within one list, because a repeated id makes the lazy list throw.
        // Items without an id are keyed by the object itself.
        scope.items(
            items = items, // One entry per item of the list
            key = { item -> // Define a unique key for each item
                item.id ?: item // Use the item's ID as the key, or the item itself if the ID is null
            },
            itemContent = { item -> // Define the content for each item
                itemRecommendationsRow(
                    playableItemSnapshot = remember(item) { mutableStateListOf(item) },
                    spacing = spacing.dp,
                    context = context,
                    imageRequest = imageRequest,
                    cardWidth = cardWidth.dp,
                    onItemClick = onItemClick,
                    emptyContent = emptyContent,
                )
            },
        )
    }
}
