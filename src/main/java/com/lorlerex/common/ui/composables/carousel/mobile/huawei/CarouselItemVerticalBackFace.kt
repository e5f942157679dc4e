/*
 * Shows the back face of a vertical carousel card as animated visibility content, passing the item
 * and a flip callback to CarouselItemVerticalBackFaceInfo.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.Playable

class CarouselItemVerticalBackFace(
    val height: Float,
    val item: Playable,
    val onFlip: () -> Unit
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The Float height is applied as dp. The flip wrapper runs onFlip and then yields true.
        CarouselItemVerticalBackFaceInfo(
            Modifier
                .height(height.dp)
                .graphicsLayer {
                    // The back face is drawn mirrored for the flip
                    rotationY = 180f
                },
            playable = item,
            onFlip = { onFlip(); true }
        )

    }
}
