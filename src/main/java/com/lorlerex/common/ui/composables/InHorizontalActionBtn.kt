/*
 * Renders a centred, clickable column whose single modifier chain sets the background, the click
 * handling and the accessibility node, on top of whatever size or padding the caller's [modifier]
 * brings; the icon and the label share one tint, so they always match.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.lorlerex.common.extensions.mediumFontFamily

/**
 * One button of a row of action buttons (trailer, my list, rate): the icon over its one-line
 * title. Accessibility sees only the role and the content description.
 */
@Composable
fun InHorizontalActionBtn(
    modifier: Modifier,
    title: String,
    buttonTextColor: Color,
    backgroundColor: Color,
    textSize: TextUnit,
    buttonIcon: Painter,
    iconWidthHeight: Dp,
    contentDescription: String? = null,
    role: Role = Role.Button,
    onClick: () -> Unit
) {
    // The caller's modifier comes first in the chain, so any padding it holds lies outside the
    // background and outside the clickable area.
    Column(
        modifier = modifier
            .background(backgroundColor)
            .clickable(role = role, onClick = onClick)
            .clearAndSetSemantics {
                this.role = role
                // With a null contentDescription no label is set, and the title text is hidden as
                // well, so a screen reader announces only the role.
                contentDescription?.let { this.contentDescription = it }
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is decorative, since the button's description is set on the column.
        Icon(painter = buttonIcon, contentDescription = null, tint = buttonTextColor, modifier = Modifier.size(iconWidthHeight))
        // One line only, so a long title is cut off rather than making the button taller.
        Text(text = title, color = buttonTextColor, fontSize = textSize, fontFamily = mediumFontFamily, maxLines = 1, textAlign = TextAlign.Center)
    }
}
