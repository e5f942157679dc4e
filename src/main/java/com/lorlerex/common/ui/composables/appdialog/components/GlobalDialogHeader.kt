/*
 * Builds the header of an app dialog from an optional AppDialog. GlobalDialogHeader checks whether
 * an icon is set and hands off to one of two layouts. The icon layout draws the icon through
 * GlobalDialogDefaultIcon above the title, with a fallback for each missing title field. The
 * title-only layout draws nothing unless title text exists.
 */
package com.lorlerex.common.ui.composables.appdialog.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cy.com.cyta.cytavisiongo.R
import dialog.AppDialog

@Composable
internal fun GlobalDialogHeader(
    info: AppDialog?,
) {
    // A null info also counts as having no icon, so it takes the title-only path, which then
    // renders nothing.
    when (info?.icon == null) {
        // In case of title only
        true -> GlobalDialogWithoutDefaultIcon(info)
        // In case of title with icon
        else -> GlobalDialogTitleWithDefaultIcon(info)
    }
}

@Composable
internal fun GlobalDialogDefaultIcon(
    @DrawableRes icon: Int,
    backgroundColor: Color?,
    tint: Color,
    iconSize: Dp,
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .padding(vertical = 8.dp)
            .size(iconSize),
    ) {
        // With a background color, a filled circle of the full icon size is drawn first and the
        // icon is shrunk to half, so 48dp gives a 24dp icon on a 48dp circle; without one, the
        // icon takes the full size.
        backgroundColor?.let { color ->
            Canvas(modifier = Modifier.size(iconSize)) {
                drawCircle(color = color)
            }
        }
        Icon(
            painter = painterResource(id = icon),
            contentDescription = stringResource(id = R.string.gen_dialog_icon),
            tint = tint,
            modifier = Modifier
                .align(Alignment.Center)
                .size(backgroundColor?.let { iconSize / 2 } ?: iconSize)
        )
    }
}

/**
 * In case of title with icon.
 */
@Composable
internal fun GlobalDialogTitleWithDefaultIcon(
    info: AppDialog?,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 16.dp)
    ) {
        // The background is always null here, so the icon is drawn at the full default size with a
        // white tint and no circle.
        info?.icon?.let {
            GlobalDialogDefaultIcon(
                icon = it.icon,
                backgroundColor = null,
                tint = colorResource(id = com.landevan.locpush.R.color.white),
                iconSize = dimensionResource(id = R.dimen.gd_default_icon_size)
            )
        }
        // Each missing title field falls back on its own: no text shows the no_info string, no
        // color uses textColorPrimary, and no size uses 18sp.
        Text(
            text = info?.title?.text ?: stringResource(id = R.string.no_info),
            color = colorResource(info?.title?.colorRes ?: R.color.textColorPrimary),
            fontSize = info?.title?.fontSize ?: 18.sp, // Title font size
            fontFamily = info?.title?.fontFamily,
            textAlign = info?.title?.textAlign,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

/**
 * In case of title only.
 */
@Composable
internal fun GlobalDialogWithoutDefaultIcon(info: AppDialog?) {
    // Unlike the icon path, there is no fallback text: when info, title or its text is null,
    // nothing is drawn, and the title's color resource is used as is.
    info?.title?.text?.let { text ->
        info.title.let { title ->
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                text = text,
                color = colorResource(id = title.colorRes),
                fontSize = title.fontSize,
                fontFamily = title.fontFamily,
                textAlign = title.textAlign
            )
        }
    }
}
