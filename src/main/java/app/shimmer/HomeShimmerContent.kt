/*
 * Builds a loading placeholder for a home screen as an object that can be called like a composable
 * lambda. It draws a carousel shimmer, then a channel shimmer, then three padded sections, each a
 * text shimmer above a shimmer row. Every layout value is fixed in the constructor, so each call
 * emits the same placeholder without holding state of its own.
 */
package app.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorlerex.common.ui.composables.carousel.mobile.CarouselLayout
import com.lorlerex.common.ui.composables.shimmer.ScreenContent

class HomeShimmerContent(
    private val carouselLayout: CarouselLayout,
    private val content: ScreenContent,
    private val count: Int,
    private val spacing: Dp,
    private val isCompact: Boolean,
    private val firstItems: List<Float>,
    private val secondItems: List<Dp>
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {

        // These calls emit several children with no wrapping layout, so how they stack depends on
        // the layout the caller invokes this object in.
        CarouselShimmer(carouselLayout)
        ChannelShimmerItem()

        // The number of sections is fixed at three; count is only passed on to each ShimmerRow.
        repeat(3) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TextShimmer()
                // The fifth parameter keeps its default value
                ShimmerRow(
                    content,
                    count,
                    spacing,
                    isCompact,
                    weights = firstItems,
                    sizes = secondItems
                )
            }
        }
    }
}
