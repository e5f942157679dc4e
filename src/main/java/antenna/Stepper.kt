/*
 * Provides stepper header pieces: a row with a back icon at the start and a fading check icon at
 * the end, plus a centred bold title. Each icon forwards taps to its own callback. StepperTitle is
 * separate, and the caller places it after the row.
 */
package antenna

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.getBodyMediumTextSize
import com.lorlerex.common.ui.extensions.clickableWithRipple
import cy.com.cyta.cytavisiongo.R

@Composable
fun StepperButtons(
    visible: Boolean = true, iconRes: Int? = R.drawable.ic_arrow_left, onBackButtonClicked: () -> Unit, onProceedButtonClicked: () -> Unit
) {
    // A null iconRes renders nothing at all, so the proceed icon disappears along with the back
    // icon.
    if (iconRes != null) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
        ) {
            // Modifier order matters: size then clickable makes the whole 32dp box tappable with
            // the ripple. The padding after it insets the drawn icon by 4dp on each side, leaving
            // 24dp.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clickableWithRipple(rippleRadius = 50.dp, enabled = true) { onBackButtonClicked() }
                    .padding(4.dp),
                tint = colorResource(id = com.landevan.locpush.R.color.white)
            )
            // visible only fades the check icon in or out; the back icon stays, and SpaceBetween
            // keeps it at the start either way.
            AnimatedVisibility(
                visible = visible, enter = fadeIn(), exit = fadeOut()
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                        .clickableWithRipple(rippleRadius = 50.dp, enabled = true) { onProceedButtonClicked() }
                        .padding(4.dp),
                    tint = colorResource(id = R.color.colorAccent)
                )
            }
        }
    }
}

@Composable
@JvmName("StepperTitle")
fun StepperTitle(title: String, verticalPadding: Dp = 16.dp) {
    // fillMaxWidth lets TextAlign.Center centre the title across the full width; verticalPadding
    // spaces it from its neighbours and defaults to 16dp.
    Text(
        text = title,
        modifier = Modifier
            .padding(vertical = verticalPadding)
            .fillMaxWidth(),
        color = colorResource(R.color.textColorPrimary),
        fontSize = getBodyMediumTextSize(),
        fontFamily = boldFontFamily,
        textAlign = TextAlign.Center
    )
}
