/*
 * Draws a playable's artwork in a bottom-aligned box filled with the background color, then layers
 * an optional watchlist overlay and optional asset labels over it. The image source depends on
 * orientation and device maker. Later Box children draw above earlier ones, so the badges sit on
 * top of the image.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.isHuaweiManufacturer

// Card content: the playable's image with optional metadata overlay and asset labels
@Composable
fun ColumnScope.BackgroundPlayableCard(
    backgroundColor: Color,
    isLandscape: Boolean,
    imageRequestBuilder: ImageRequest.Builder,
    playable: Playable,
    contentDescription: String,
    showTopBadge: Boolean,
    showBottomBadge: Boolean
) {
    Box(
        modifier = Modifier
            .background(
                color = backgroundColor
            ),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The portrait picture is used in landscape or on Huawei devices, and the background image
        // otherwise; for example, a non-Huawei phone in portrait loads backgroundImage.
        AsyncImage(
            model = if (isLandscape || isHuaweiManufacturer()) imageRequestBuilder.data(
                playable.portraitPicture
            )
                .build() else imageRequestBuilder.data(playable.backgroundImage).build(),
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = backgroundColor
                ),
            contentScale = ContentScale.Fit
        )

        if (showTopBadge) {
            // matchParentSize sizes the overlay to the Box that the image sets, without changing
            // the Box's measured size.
            WatchlistMetadata(
                playable = playable,
                modifier = Modifier.matchParentSize()
            )
        }

        if (showBottomBadge) {
            AssetLabels(
                playable = playable,
                modifier = Modifier
                    .matchParentSize()
                    .wrapContentSize(Alignment.BottomCenter)
            )
        }
    }
}
