/*
 * Draws a clickable image from a resource id, with a bounded ripple in the secondary colour,
 * inside a Row. Its width-to-height ratio comes from a stored tablet flag, so the same button is
 * square on tablets and wider on phones.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import cy.com.cyta.cytavisiongo.R
import app.prefs.PrefsHelper

@Composable
fun RowScope.AsyncImageButtonContent(
    imageRes: Int?,
    modifier: Modifier,
    onButtonClicked: () -> Unit,
    contentDescription: String,
    colorFilter: ColorFilter? = null
) {
    // Remembered so the ripple keeps its press state across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val indication =
        ripple(bounded = true, radius = 50.dp, color = colorResource(id = R.color.colorSecondary))
    // This is read from preferences on every composition and defaults to false, so a device
    // without the flag gets the phone ratio.
    val isTabletDevice = PrefsHelper.getPrefs().getBoolean("isTablet", false)
    // The padding comes after clickable, so the touch area includes the 8dp margins. With
    // matchHeightConstraintsFirst false, height follows width, so 70dp wide on a phone gives 40dp
    // tall.
    AsyncImage(
        model = imageRes,
        contentDescription = contentDescription,
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = onButtonClicked
            )
            .padding(horizontal = 8.dp)
            .aspectRatio(
                if (isTabletDevice) 1f else 1.75f, matchHeightConstraintsFirst = false
            ),
        alignment = Alignment.Center,
        colorFilter = colorFilter
    )
}
