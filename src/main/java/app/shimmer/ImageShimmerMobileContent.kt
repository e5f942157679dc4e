/*
 * Fills one row with count shimmering image placeholders for mobile layouts, sized from the width
 * of the enclosing BoxWithConstraints. Because invoke is an extension on BoxWithConstraintsScope,
 * it can only be called from inside a BoxWithConstraints content lambda, where maxWidth is known.
 * Landscape mode makes each image shorter and derives its width from columns instead of taking the
 * full width.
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

class ImageShimmerMobileContent(
    private val landscape: Boolean,
    private val columns: Int,
    private val count: Int,
    private val padding: Dp,
    private val shape: RoundedCornerShape
) {

    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // For example, when maxWidth is 360.dp, height is 202.5.dp in portrait and 168.75.dp in
        // landscape, where it is divided by 1.2 as well.
        val height =
            if (landscape) (maxWidth / 1.7777778f / 1.2f) else (maxWidth / 1.7777778f)

        // In landscape with 3 columns, each width is 360.dp / 1.8, or 200.dp. In portrait, each
        // item spans the full maxWidth.
        val width = if (landscape) maxWidth / (columns * 0.6f) else maxWidth

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ) {
            repeat(count) {
                // The padding comes before height and width, so it sits outside the sized box:
                // each item takes width plus twice the padding. The clip applies to the sized box,
                // so the shimmer is drawn inside the rounded shape.
                AsyncImage(
                    model = "",
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .padding(horizontal = padding, vertical = 0.dp)
                        .height(height)
                        .width(width)
                        .clip(shape)
                        .shimmerEffect()
                )
            }
        }
    }
}
