/*
 * Renders a full-screen placeholder: a column centered both ways that holds an optional circular
 * icon above a centered message. The icon size depends on a stored tablet flag, and the text color
 * depends on a device-manufacturer check, so one call can look different per device. Colors, fonts
 * and text size all come from app resources and shared extensions.
 */
package com.lorlerex.common.ui.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.prefs.PrefsHelper
import com.lorlerex.common.extensions.getBodyMediumTextSize
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.mediumFontFamily
import cy.com.cyta.cytavisiongo.R

@Composable
fun EmptyScreenMessage(
    message: String,
    showIcon: Boolean,
    @DrawableRes iconRes: Int,
    @StringRes iconStringRes: Int?,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (showIcon) {
            // Reads the stored "isTablet" flag on every recomposition; a missing key falls back to
            // false, which gives the 64dp size.
            val iconSize = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 80.dp else 64.dp
            // Inner padding scales with the circle: 64dp / 3.5 ≈ 18.3dp per side leaves about
            // 27.4dp for the glyph, and 80dp gives ≈ 22.9dp per side and ≈ 34.3dp for the glyph.
            val iconPadding = iconSize / 3.5f
            // Modifier order matters: the bottom padding sits outside the sized box, the 50
            // percent corner radius turns the white background into a circle, and the last padding
            // shrinks the tinted glyph inside it. When iconStringRes is null, contentDescription
            // is null too.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = iconStringRes?.let { stringResource(it) },
                modifier =
                    Modifier
                        .padding(bottom = 24.dp)
                        .size(iconSize)
                        .background(
                            color = colorResource(com.landevan.locpush.R.color.white),
                            shape = RoundedCornerShape(50),
                        ).padding(iconPadding),
                tint = colorResource(R.color.colorAccent),
            )
        }

        // The message is drawn whether or not the icon is, so with showIcon false it sits alone at
        // the vertical center; the 16dp side padding keeps wrapped lines off the screen edges.
        Text(
            text = message,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            color = colorResource(if (isHuaweiManufacturer()) R.color.textColorPrimary else R.color.textColorSecondary),
            fontSize = getBodyMediumTextSize(),
            fontFamily = mediumFontFamily,
            textAlign = TextAlign.Center,
        )
    }
}
