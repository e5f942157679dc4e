/*
 * Draws the tablet counterpart of the detail placeholder as a full-size column. It holds a top
 * image shimmer, a tab strip shimmer and a row of detail thumbnails whose count depends on the
 * item type. Unlike the phone layout, it has no button or description placeholders. Like the phone
 * layout, it is a composable function of ColumnScope that ignores the scope it receives.
 */
package app.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable

class DetailsShimmerCardTabletContent(
    val item: Playable,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(
        cardScope: ColumnScope,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ImageShimmerTablet(
                isDetail = false,
                1
            )
            TabsShimmerTablet()
            // Sets the thumbnail count: 6 when the item is a program, 12 for any other type.
            val shimmerCount = when (item.type) {
                ItemType.PROGRAM -> 6
                else -> 12
            }
            // The row is indented by 52dp at the start only; no end padding is set.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 52.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                ImageShimmerTablet(
                    isDetail = true,
                    shimmerCount
                )
            }
        }
    }
}
