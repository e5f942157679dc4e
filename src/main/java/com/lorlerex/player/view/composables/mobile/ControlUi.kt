/*
 * Draws one control button as a column of a white icon above an optional white label. When the
 * button is only a placeholder, click handling is replaced by full transparency.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import cy.com.cyta.cytavisiongo.R

/**
 * One button of the player's control bars: the icon over its label. A placeholder keeps the
 * button's place but is invisible and takes no clicks.
 */
@Composable
fun controlUi(
    modifier: Modifier = Modifier,
    size: Dp = dimensionResource(id = R.dimen.player_button_normal_size),
    icon: Int,
    text: String,
    onClick: () -> Unit,
    contentDescription: String? = null,
    isPlaceholder: Boolean = false
) {
    // A placeholder gets alpha 0 and no clickable modifier, so it still takes its measured size in
    // a row but draws nothing and ignores taps.
    val clickModifier = if (isPlaceholder) Modifier.alpha(0f) else Modifier.clickable(onClick = onClick)
    // The caller's modifier comes first, so its size or padding wraps the click area. The
    // description is set on the whole column only when one is given, since the icon passes null.
    Column(
        modifier = modifier
            .then(clickModifier)
            .semantics { contentDescription?.let { this.contentDescription = it } },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier.size(size)
        )
        // An empty label adds no Text, so the column is only as tall as the icon.
        if (text.isNotEmpty()) Text(text = text, color = Color.White, fontSize = 12.sp)
    }
}
