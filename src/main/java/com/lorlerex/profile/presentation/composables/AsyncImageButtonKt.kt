/*
 * Draws a tappable avatar image, loaded by Coil from a resource id, in one of two layouts. The
 * large layout is a plain Box with the image and, when selected, a check mark overlaid on it. The
 * compact layout wraps AsyncImageButtonContent in a rectangular Material Button styled with the
 * given colors. Sizing depends on the stored "isTablet" preference, read on each recomposition.
 */
@file:JvmName("AsyncImageButtonKt")

package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.prefs.PrefsHelper
import cy.com.cyta.cytavisiongo.R

@Composable
fun AsyncImageButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors,
    selected: Boolean,
    large: Boolean,
    id: Int?,
    colorFilter: ColorFilter?,
    index: Int?
) {
    // Uses a one-based number, so index 0 gives the avatar text followed by " 1"; a null index
    // leaves just the text and a trailing space.
    val iconDescription = stringResource(R.string.gen_avatar) + " " + (index?.plus(1) ?: "")
    // A missing preference counts as false, which selects the phone sizing.
    val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)
    // On tablets the size is a fraction of the available space, 70% for large and 35% otherwise.
    // On phones the height follows the full width at 1.75:1 (350dp wide gives 200dp tall), plus
    // 8dp of vertical padding.
    val buttonModifier = if (isTablet) modifier.fillMaxSize(if (large) 0.7f else 0.35f)
    else modifier.fillMaxWidth().aspectRatio(1.75f).padding(vertical = 8.dp)
    if (large) {
        Box(buttonModifier, contentAlignment = Alignment.Center) {
            // clickable comes before padding, so the 16dp inset still responds to taps. Crop fills
            // the box without distortion.
            AsyncImage(
                model = id,
                contentDescription = iconDescription,
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = onClick)
                    .padding(16.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                colorFilter = colorFilter
            )
            // Declared after the image, so the icon is drawn on top of it in the top-right corner.
            if (selected) {
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = stringResource(R.string.gen_selected),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(24.dp),
                    tint = colorResource(R.color.colorAccent)
                )
            }
        }
    } else {
        // The button itself ignores clicks; the content handles onClick
        Button(
            onClick = {},
            modifier = buttonModifier,
            enabled = true,
            shape = RectangleShape,
            colors = colors,
            contentPadding = PaddingValues(0.dp)
        ) {
            // The content receives the caller's original modifier, not the sized buttonModifier.
            AsyncImageButtonContent(id, modifier, onClick, iconDescription, colorFilter)
        }
    }
}
