/*
 * Draws a row of five tappable stars for rating inside a dialog. GlobalDialogRateUi passes the
 * rating and callback straight to StarRatingBar, which lights the stars below the rating and
 * reports a new rating when one is tapped. No rating is stored here, so the caller must keep the
 * value it receives and pass it back in before the lit stars change. The star size depends on the
 * isTablet preference from PrefsHelper, which is read on each composition.
 */
package com.lorlerex.common.ui.composables.appdialog.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.prefs.PrefsHelper
import cy.com.cyta.cytavisiongo.R

/**
 * This is the entry point used by the dialog, and it adds nothing to StarRatingBar beyond hiding
 * it from other files.
 */
@Composable
internal fun GlobalDialogRateUi(rating: Int, onRatingChanged: (Int) -> Unit) {
    StarRatingBar(rating, onRatingChanged)
}

@Composable
private fun StarRatingBar(rating: Int, onRatingChanged: (Int) -> Unit) {
    // This is the current pixel density, for example 2.0 on a screen with two pixels per dp, and
    // it scales both the stars and the gaps.
    val scale = LocalDensity.current.density
    // Star size follows the screen density and is doubled on tablets
    val starSize = Dp((if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 28f else 14f) * scale)
    // With density 2.0 each gap is 0.5 × 2 = 1 dp.
    val spacing = Dp(0.5f * scale)

    // selectableGroup marks the row as one group for accessibility, so the five selectable stars
    // are announced together.
    Row(
        modifier = androidx.compose.ui.Modifier
            .selectableGroup()
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Star i is lit while i is below rating. A tap reports i + 1, so the callback receives
        // values from 1 to 5.
        for (i in 0..4) {
            // For rating 3, stars 0, 1 and 2 are lit and the rest are not, a rating of 0 lights
            // none, and any rating of 5 or more lights all five.
            val isRated = i < rating
            val icon = painterResource(R.drawable.ic_baseline_star)
            val contentDescription = stringResource(R.string.gen_rate)
            // Lit stars take the accent colour and unlit ones are tinted white.
            val tint = colorResource(if (isRated) R.color.colorAccent else com.landevan.locpush.R.color.white)

            // The ripple is unbounded with a radius of 0.75 × starSize, for example 21 dp on a 28
            // dp star, so it can spread past the icon's edges.
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                modifier = androidx.compose.ui.Modifier
                    .padding(horizontal = 4.dp)
                    .selectable(
                        selected = isRated,
                        interactionSource = null,
                        indication = ripple(
                            bounded = false,
                            radius = starSize * 0.75f,
                            color = colorResource(R.color.textColorSecondary)
                        ),
                        role = null,
                        onClick = {
                            onRatingChanged(i + 1)
                        }
                    )
                    .width(starSize)
                    .height(starSize),
                tint = tint
            )

            // Gaps go only between stars, giving four spacers for five stars and none after the
            // last.
            if (i < 4) {
                Spacer(modifier = androidx.compose.ui.Modifier.width(spacing))
            }
        }
    }
}
