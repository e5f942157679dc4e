/*
 * Draws a Material 3 button whose background is a vertical two-colour gradient taken from colour
 * resources, with an optional small icon before the label. The gradient is added to the caller's
 * modifier, and the button's own container colour comes from R.color.transparent. This lets the
 * gradient drawn behind the container show through. Icon and text sit together, centred in one
 * row.
 */
package ui.composables.common

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import cy.com.cyta.cytavisiongo.R

@Composable
fun GradientButton(
    modifier: Modifier,
    @DrawableRes iconRes: Int?,
    @ColorRes startColorRes: Int,
    @ColorRes endColorRes: Int,
    endStop: Float = 1f,
    text: String,
    fontSize: TextUnit,
    font: FontFamily,
    textColor: Color,
    onClick: () -> Unit
) {
    // The background modifier runs after wrapContentHeight, so the gradient fills the button's
    // measured height. endStop is where the end colour is fully reached: with endStop = 0.6 the
    // colour blends from the top to 60% of the height and stays solid below that.
    Button(
        onClick = onClick,
        modifier = modifier
            .wrapContentHeight()
            .background(
                brush = Brush.verticalGradient(
                    0f to colorResource(id = startColorRes),
                    endStop to colorResource(id = endColorRes)
                )
            ),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.transparent)
        )
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null iconRes drops both the icon and its spacer, so the text is centred alone with
            // no leading gap.
            if (iconRes != null) {
                // The label text doubles as the icon's content description.
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = text,
                    modifier = Modifier.size(16.dp))

                // Fixed 8.dp gap, present only when an icon is drawn.
                Spacer(modifier = Modifier.width(8.dp))
            }

            // Text has no size cap or maxLines, so a long label can widen or wrap the button.
            Text(
                modifier = Modifier.height(IntrinsicSize.Max),
                text = text,
                color = textColor,
                fontSize = fontSize,
                fontFamily = font
            )
        }
    }
}
