/*
 * Supplies the content of an animated visibility block that shows a placeholder image loaded with
 * Coil. The caller's modifier sizes the outer Box, and the image is placed inside it.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest

internal class PlaceholderImageContent(val modifier: Modifier, val imageRequest: ImageRequest) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // FillWidth scales the image to the box width and keeps its aspect ratio. The 8 dp
            // clip rounds its corners, and align(TopCenter) overrides the box's TopStart alignment
            // for this child.
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
