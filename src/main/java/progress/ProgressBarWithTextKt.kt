/*
 * Draws a horizontal progress bar, optionally followed by a plural "remaining" label computed from
 * a duration and the progress fraction. A tablet flag read from shared preferences decides whether
 * the row wraps its content or fills the width with side padding.
 */
package progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.details.actionbuttons.NullableTextComponent
import app.prefs.PrefsHelper
import com.landevan.locpush.R
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.regularFontFamily
import cy.com.cyta.cytavisiongo.R as AppR
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width

/**
 * The caller's modifier styles only the indicator, not the surrounding row, and the progress value
 * is applied to duration as a fraction of it.
 */
@Composable
fun ProgressBarWithText(
    modifier: Modifier,
    progress: Float,
    trackColor: Color = colorResource(R.color.white),
    showRemainingTime: Boolean = true,
    minHeight: Dp = Dp.Unspecified,
    duration: Int
) {
    // Read again on each composition, and a missing key counts as the phone layout.
    val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)
    // Phones get a 16dp inset on both sides and fill the width, while tablets wrap their content
    // with no inset.
    val paddingHorizontal = if (isTablet) 0.dp else 16.dp
    Row(
        modifier = Modifier
            .then(if (isTablet) Modifier.wrapContentWidth() else Modifier.fillMaxWidth())
            .padding(horizontal = paddingHorizontal, vertical = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Square caps, a zero gap and an empty stop-indicator lambda draw one continuous bar with
        // no end dot.
        LinearProgressIndicator(
            progress = { progress },
            modifier = modifier.defaultMinSize(minHeight = minHeight),
            color = colorResource(AppR.color.colorAccent),
            trackColor = trackColor,
            strokeCap = StrokeCap.Square,
            gapSize = 0.dp,
            drawStopIndicator = {}
        )
        // The same count picks the plural form and fills the text, and the conversion truncates
        // toward zero, so duration 90 at progress 0.25 gives 90 − 22.5 = 67.5, shown as 67.
        if (showRemainingTime) {
            Spacer(Modifier.width(16.dp))
            // Remaining time is the part of the duration not yet covered by the progress.
            NullableTextComponent(
                text = pluralStringResource(
                    AppR.plurals.remaining_time,
                    ((duration.toFloat() - (duration * progress)).toInt()),
                    ((duration.toFloat() - (duration * progress)).toInt())
                ),
                fontSize = getSmallTextSize(),
                fontFamily = regularFontFamily,
                color = colorResource(R.color.white),
            )
        }
    }
}
