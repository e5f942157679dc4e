/*
 * Draws one option row: a display-only radio button, an optional icon, then a text label. The
 * caller holds the selection state and passes it in as selected, and onClick is the only way a tap
 * reaches the caller. The label shown on screen and the label spoken by accessibility services are
 * worked out separately, so they can differ when localized is true.
 */
package ui.composables.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import androidx.compose.foundation.clickable
import cy.com.cyta.cytavisiongo.R
import localization.getLocalizedString
import app.prefs.PrefsHelper

/**
 * When modifier is non-null it is used as is, so the default full width, padding and click handler
 * are not applied and the caller must supply its own click handling.
 */
@Composable
fun CustomRadioOption(
    modifier: Modifier? = null,
    text: String?,
    selected: Boolean,
    scale: Float = 1f,
    iconRes: Int? = null,
    textSize: TextUnit = getSubtitleTextSize(),
    fontFamily: FontFamily = regularFontFamily,
    spacerWidth: Dp = 8.dp,
    selectedColor: Color = colorResource(cy.com.cyta.cytavisiongo.R.color.colorAccent),
    localized: Boolean = false,
    onClick: () -> Unit = { },
) {
    // Spoken label; may differ from the displayed text
    val a11yLabel = if (localized) {
        // With localized set, the spoken label is looked up from text through getLocalizedString;
        // a null text falls back to the fixed literal "K" rather than to the no_info string.
        getLocalizedString(LocalContext.current, text ?: "K")
    } else {
        text ?: stringResource(R.string.no_info)
    }

    val displayText = text ?: stringResource(R.string.no_info)

    // Keyed on onClick, so clickable gets the same lambda instance across recompositions until the
    // caller passes a different callback.
    val wrappedOnClick = remember(onClick) {
        { onClick() }
    }

    Row(
        modifier = modifier ?: Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clickable(onClick = wrappedOnClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Disabled with a null onClick so only the row takes taps; disabledSelectedColor is set to
        // selectedColor so a selected option does not show the greyed disabled colour.
        RadioButton(
            selected = selected,
            enabled = false,
            onClick = null,
            modifier = Modifier.scale(scale),
            colors = RadioButtonDefaults.colors(
                selectedColor = selectedColor,
                disabledSelectedColor = selectedColor,
            ),
        )

        if (iconRes != null) {
            // Read from preferences on every composition: 28.dp when "isTablet" is true, otherwise
            // 20.dp, including when the key is missing.
            val iconSize = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 28.dp else 20.dp
            Spacer(Modifier.width(spacerWidth))
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = colorResource(com.landevan.locpush.R.color.white),
                modifier = Modifier.size(iconSize)
            )
        }

        Spacer(Modifier.width(spacerWidth))

        Text(
            text = displayText,
            fontFamily = fontFamily,
            color = colorResource(cy.com.cyta.cytavisiongo.R.color.textColorPrimary),
            fontSize = textSize,
            modifier = Modifier.semantics {
                // Adds a content description to the label, which is how a localized spoken label
                // can differ from displayText.
                contentDescription = a11yLabel
            },
        )
    }
}
