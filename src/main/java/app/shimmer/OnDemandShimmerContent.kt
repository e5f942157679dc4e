/*
 * Draws a placeholder skeleton of three sections, each a full-width column inset 16dp with a text
 * shimmer above a row of shimmer items; the first two use the constructor settings and the last
 * uses fixed ones.
 */
package app.shimmer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Implementing the composable function type lets an instance be passed wherever a composable
 * lambda is expected.
 */
class OnDemandShimmerContent(
    private val rowCount: Int,
    private val itemHeight: Dp,
    private val alphas: List<Float>,
    private val widths: List<Dp>
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Both repeated sections get the same rowCount, alphas and widths lists.
        repeat(2) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
            ) {
                TextShimmer()
                ShimmerRow(
                    rowCount = rowCount,
                    itemHeight = itemHeight,
                    alphas = alphas,
                    widths = widths
                )
            }
        }
        // Final section: three fully opaque items, each as wide as the item height
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
        ) {
            TextShimmer()
            // Only itemHeight comes from the constructor here, so an itemHeight of 48dp gives
            // three 48dp squares.
            ShimmerRow(
                rowCount = 3,
                itemHeight = itemHeight,
                alphas = List(3) { 1f },
                widths = List(3) { itemHeight }
            )
        }
    }
}
