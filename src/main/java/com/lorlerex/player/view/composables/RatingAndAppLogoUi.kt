/*
 * Overlays two fixed drawables on the player, the app logo at the top right and a rating icon at
 * the top left, loaded from resource ids by Coil's AsyncImage; the images never change because the
 * function takes no input.
 */
package com.lorlerex.player.view.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import cy.com.cyta.cytavisiongo.R

@Composable
fun RatingAndAppLogoUI() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 48.dp)
    ) {
        // fillMaxWidth comes after padding, so its 18% applies to the width inside both paddings:
        // on a 1000 dp screen, 1000 − 96 − 128 = 776 dp, giving about 140 dp.
        AsyncImage(
            model = R.drawable.application_logo,
            contentDescription = stringResource(R.string.gen_application_logo),
            modifier = Modifier
                .padding(horizontal = 64.dp, vertical = 48.dp)
                .align(Alignment.TopEnd)
                .fillMaxWidth(0.18f)
        )

        AsyncImage(
            model = R.drawable.ic_rating_icons_2,
            contentDescription = stringResource(R.string.ma_rating_level),
            modifier = Modifier
                .padding(horizontal = 64.dp, vertical = 48.dp)
                .align(Alignment.TopStart)
                .size(24.dp)
        )
    }
}
