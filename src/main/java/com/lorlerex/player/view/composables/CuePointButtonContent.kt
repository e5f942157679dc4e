/*
 * Renders a cue point button's content as extension content inside a RowScope. An optional icon,
 * tinted from a color resource and followed by an 8dp gap, comes before padded bold text whose
 * size comes from getSubtitleTextSize.
 */
package com.lorlerex.player.view.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.getSubtitleTextSize

class CuePointButtonContent (
    val iconColorResId: Int, val text: String, val iconRes: Int?
){
    @Composable
    operator fun invoke(p1: RowScope)=p1.run{
        // With no icon resource, both the icon and its spacer are skipped, so the text starts at
        // the row's edge.
        if (iconRes != null) {
            // A null contentDescription makes the icon decorative for accessibility, leaving the
            // text as the readable label.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = colorResource(iconColorResId),
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(
            modifier = Modifier.padding(8.dp),
            text = text,
            fontSize =  getSubtitleTextSize(),
            fontFamily = boldFontFamily,
        )
    }
}
