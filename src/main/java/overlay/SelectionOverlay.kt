package overlay

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cy.com.cyta.cytavisiongo.R

/**
 * Marks the selected item of a list (the guide's channel column): an accent frame of [width] x
 * [height] drawn over the item, never larger than [size] on either side.
 */
@Composable
fun SelectionOverlay(width: Dp, height: Dp, size: Dp) {
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .requiredSizeIn(maxWidth = size, maxHeight = size)
            .border(2.dp, colorResource(R.color.colorAccent), RoundedCornerShape(10.dp))
    )
}
