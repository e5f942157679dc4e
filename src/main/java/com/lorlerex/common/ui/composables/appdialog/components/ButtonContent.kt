/*
 * Shows a centred row with a text label and a CustomSwitch for a dialog, and moves focus to the
 * switch when the row first enters composition. The caller owns the checked state: the switch
 * displays checked and forwards each toggle through onCheckedChange. Tablet mode, read from the
 * isTablet preference, enlarges the switch and adds bottom padding.
 */
package com.lorlerex.common.ui.composables.appdialog.components

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.prefs.PrefsHelper
import cy.com.cyta.cytavisiongo.R
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import ui.composables.common.CustomSwitch

@Composable
internal fun GlobalDialogSwitchUi(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)
    // The switch is drawn at twice its size on tablets and at 1.1 times its size otherwise.
    val switchScale = if (isTablet) 2.0f else 1.1f
    // remember keeps the same FocusRequester across recompositions, so the requester attached to
    // the switch is the one that receives focus.
    val focusRequester = androidx.compose.runtime.remember { FocusRequester() }
    // Move focus to the switch once the dialog is shown
    androidx.compose.runtime.LaunchedEffect(Unit) { focusRequester.requestFocus() }

    Row(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(
                top = 32.dp,
                bottom = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 16.dp else 0.dp
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same string is also set as the switch's content description below, so a screen
        // reader reading the focused switch hears the label.
        val switchLabel = stringResource(R.string.ma_edit_default_profile)
        var description = stringResource(R.string.ma_edit_default_profile)
        Text(
            text = description,
            color = colorResource(R.color.textColorPrimary),
            fontSize = getTitleTextSize(),
            fontFamily = regularFontFamily,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = androidx.compose.ui.Modifier.width(dimensionResource(R.dimen.profiles_dialog_default_dialog_spacer_width)))

        // focusRequester is placed before focusable so that the requester targets this focus node,
        // and semantics(true) merges the switch's child semantics into one node that carries the
        // label.
        CustomSwitch(
            modifier = androidx.compose.ui.Modifier
                .focusRequester(focusRequester)
                .focusable()
                .semantics(true) { contentDescription = switchLabel },
            checked = checked,
            onCheckedChange = onCheckedChange,
            scale = switchScale
        )
    }
}
