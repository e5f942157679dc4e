/*
 * Builds the body of a live-channel card inside a column: a logo area taking 40% of the available
 * height, then a text column with the live time, the current title and the series details stacked
 * below it. The caller's requestBuilder gets the channel logo as its data on each composition, and
 * a fresh request is built from it. A corner badge sits over the logo only when the channel exists
 * and reports isSubscribed as exactly false.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R

@Composable
fun ColumnScope.LiveRibbonCardContent(
    requestBuilder: ImageRequest.Builder,
    playable: Playable,
) {
    // fillMaxHeight here gives the logo's fraction a bounded height to work from: with a 200dp
    // card, the 8dp padding leaves 184dp, so the logo area is about 73.6dp tall.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxHeight(),
        horizontalAlignment = Alignment.Start,

        ) {

        Box(Modifier) {


            // The background comes before the 16dp padding, so the rounded colour block fills the
            // whole area and the logo is inset 16dp inside it; ContentScale.Fit keeps the whole
            // logo visible.
            AsyncImage(
                model = requestBuilder.data(playable.channel?.logo).build(),
                contentDescription = playable.channel?.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = colorResource(R.color.colorSecondaryVariant),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .fillMaxHeight(0.4f)
                    .align(Alignment.Center)
                    .padding(16.dp),
                contentScale = ContentScale.Fit
            )

            // Comparing with false means a null channel or a null isSubscribed shows no badge.
            if (playable.channel?.isSubscribed == false) {
                // fillMaxWidth followed by wrapContentSize(TopEnd) pushes the fixed-size icon into
                // the top-end corner; the last 4dp padding insets the content within that size.
                IconWithGradientBackground(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(2.dp)
                        .wrapContentSize(Alignment.TopEnd)
                        .size(dimensionResource(id = R.dimen.action_icons_size))
                        .padding(4.dp),
                    shape = RoundedCornerShape(4.dp)
                )
            }
        }


        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 4.dp),
            horizontalAlignment = Alignment.Start
        ) {


            LiveTimeRow(playable)

            // Fixed 20dp gaps separate the three text rows, whatever height each row takes.
            Spacer(Modifier.height(20.dp))

            PlayingNowAssetTitle(playable)

            Spacer(Modifier.height(20.dp))

            SeriesDetails(playable)
        }

    }
}
