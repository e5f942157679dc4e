/*
 * Shows a column of ten full-width item shimmers as a loading placeholder. The height of each item
 * depends on whether the current context reports a tablet.
 */
package app.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.isTablet

@Composable
fun LiveTvShimmer(modifier: Modifier) {

    val context = LocalContext.current
    val isTab = context.isTablet()
    // The height is 120.dp when isTablet returns true and 90.dp otherwise.
    val itemHeight = (if (isTab) 120 else 90).dp

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The count of ten is fixed. Each item gets its own Modifier with 4.dp of vertical
        // padding, along with the shared itemHeight.
        repeat(10) {
            ShimmerComposables.itemShimmer(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp), itemHeight
            )
        }
    }
}
