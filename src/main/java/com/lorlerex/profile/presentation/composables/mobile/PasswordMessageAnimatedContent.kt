/*
 * Renders a password or PIN message block. All text, flags and the toggle callback are fixed when
 * the class is built, and only status changes per call. When status is true, a header row shows
 * the title and, if showDetails is set, a labelled switch, with the description underneath. Switch
 * changes go straight to onAction, so the switch only shows a new position once the caller builds
 * a new instance with an updated showRules.
 */
package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.extensions.smallTextSize
import com.lorlerex.profile.presentation.composables.EditProfilesSwitch
import cy.com.cyta.cytavisiongo.R

class PasswordMessageAnimatedContent(
    private val modifier: Modifier,
    private val message: String,
    private val primaryText: String,
    private val showDetails: Boolean,
    private val showRules: Boolean,
    private val onAction: (Boolean) -> Unit
)
{
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, status: Boolean) {
        // A false status emits no UI at all, so nothing is laid out in that state.
        if(status)
        {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row (
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement=Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically){
                    // Weights split the row's width by their total, so with the switch shown the
                    // title gets 0.5/0.9 (about 56%) and the switch group 0.4/0.9 (about 44%);
                    // without the switch, the title alone fills the row.
                    MessageTitle(modifier = Modifier.weight(.5f), text = primaryText)
                    if(showDetails){
                        Row(
                            modifier = Modifier.weight(.4f),
                            horizontalArrangement=Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically){
                            // The label must contain at least one space, or taking index 1 throws;
                            // any words after the second are not shown.
                            Text(
                                // Puts the first two words of the label on separate lines
                                text = stringResource(R.string.ma_edit_pin_enabled).split(" ")[0] + "\n" +
                                        stringResource(R.string.ma_edit_pin_enabled).split(" ")[1],
                                modifier = Modifier.padding(end=8.dp),
                                color = colorResource(id = R.color.textColorPrimary),
                                fontSize = smallTextSize,
                                fontFamily = regularFontFamily,
                                textAlign = TextAlign.Center,
                            )
                            EditProfilesSwitch(
                                modifier = Modifier,
                                checked = showRules,
                                onValueChange = onAction
                            )
                        }
                    }
                }
                // Shown under the header whenever status is true, whether or not the switch is
                // present.
                MessageDescription(modifier=Modifier.padding(top=4.dp), text = message)
            }
        }
    }
}
