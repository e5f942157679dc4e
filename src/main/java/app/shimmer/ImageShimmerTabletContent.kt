/*
 * Draws a row of count shimmering image placeholders for tablet layouts, sized from maxWidth of
 * the enclosing BoxWithConstraints. It follows the same pattern as the mobile variant, but
 * landscape mode shrinks the height much more. invoke can only be called inside a
 * BoxWithConstraints content lambda, since it extends BoxWithConstraintsScope.
 */
package app.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lorlerex.common.ui.extensions.shimmerEffect

class ImageShimmerTabletContent(
    private val landscape: Boolean,
    private val columns: Int,
    private val count: Int,
    private val padding: Dp,
    private val shape: RoundedCornerShape
) {

    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val baseHeight = (maxWidth / 1.7777778f)
        // Landscape divides the base height by 4 and portrait by 1.2. With maxWidth 1000.dp the
        // base is 562.5.dp, giving about 140.6.dp in landscape and 468.75.dp in portrait.
        val finalHeight = baseHeight / (if (landscape) 4f else 1.2f)
        // In landscape with 5 columns, each item is 1000.dp / 3, about 333.3.dp wide. In portrait,
        // each item spans the full maxWidth.
        val finalWidth = if (landscape) maxWidth / (columns * 0.6f) else maxWidth
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ) {
            repeat(count) {
                // Padding before the size modifiers adds horizontal space outside each item. The
                // clip then rounds the sized box that shimmerEffect fills.
                AsyncImage(
                    model = "",
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .padding(horizontal = padding, vertical = 0.dp)
                        .height(finalHeight)
                        .width(finalWidth)
                        .clip(shape)
                        .shimmerEffect()
                )
            }
        }
    }
}
