/*
 * Draws gradient overlays over a details image, each as a Box sized by the caller's modifier.
 */
package app.details.actionbuttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import cy.com.cyta.cytavisiongo.R
import app.prefs.PrefsHelper

@Composable
fun DetailImageGradient(
    modifier: Modifier,
    endColor: Color = colorResource(R.color.colorPrimary),
    startColor: Color = colorResource(R.color.transparent),
    showTabletGradient: Boolean = true,
    showVerticalGradient: Boolean
) {
    // The tablet flag is read from preferences on every composition and defaults to false. With
    // the default colors, the first brush is solid colorPrimary up to 25% of the width and fades
    // to transparent at the right edge. The second brush stacks on top, staying transparent until
    // 80% and then fading back to colorPrimary.
    if (PrefsHelper.getPrefs().getBoolean("isTablet", false) && showTabletGradient) {
        Box(
            modifier = modifier
                .background(
                    Brush.horizontalGradient(
                        0.25f to endColor,
                        1f to startColor
                    )
                )
                .background(
                    Brush.horizontalGradient(
                        0.8f to startColor,
                        1.0f to endColor,
                    )
                )
        )
    }
    // This check is independent of the tablet branch, so both boxes can be drawn with the same
    // modifier. The vertical box fades from startColor at the top to endColor at the bottom.
    if (showVerticalGradient) {
        Box(
            modifier = modifier
                .background(
                    Brush.verticalGradient(
                        0f to startColor,
                        1f to endColor
                    )
                )
        )
    }
}
