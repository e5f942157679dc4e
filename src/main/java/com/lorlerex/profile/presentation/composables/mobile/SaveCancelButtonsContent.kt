/*
 * Renders a save/cancel row as the content of an animated container. When the boolean target is
 * false it renders nothing; otherwise it shows an optional error message on the left and two bold
 * clickable text labels on the right. The save click goes to a ConditionalCallbackAction built
 * from enabledSave, onSave, saveEnabled and showIcon. The cancel click calls onCancel and then
 * saveEnabled(false).
 */
package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.boldFontFamily
import cy.com.cyta.cytavisiongo.R
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width

/**
 * saveColor is applied unchanged, so the caller decides how the save label looks when saving is
 * unavailable.
 */
class SaveCancelButtonsContent(
    private val modifier: Modifier,
    private val showIcon: Boolean,
    private val statusText: String?,
    private val enabledSave: Boolean,
    private val onSave: () -> Unit,
    private val saveEnabled: (Boolean) -> Unit,
    private val saveColor: Color,
    private val onCancel: () -> Unit,
    private val cancelEnabled: (String) -> Unit,
) {
    /**
     * booleanValue is the target state handed in by the animated container; false yields an empty
     * composition for that state.
     */
    @Composable
    fun Content(
        scope: AnimatedContentScope,
        booleanValue: Boolean
    ) {
        if (booleanValue) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The message appears only when showIcon is true, and statusText may be null.
                    // The empty left Row still takes the start slot, so SpaceBetween keeps the
                    // buttons at the end.
                    if (showIcon) {
                        ErrorMessage(statusText)
                    }
                }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Padding comes before clickable here, so the 4 dp margin lies outside the
                    // touch target; the cancel label uses the opposite order, which makes its
                    // padding part of the target.
                    Text(
                        text = stringResource(R.string.gen_save),
                        modifier = Modifier
                            .padding(4.dp)
                            .clickable(
                                onClick = ConditionalCallbackAction(enabledSave, onSave, saveEnabled, showIcon)
                            ),
                        color = saveColor,
                        fontFamily = boldFontFamily
                    )

                    Spacer(Modifier.width(8.dp))

                    Text(
                        text = stringResource(R.string.gen_cancel),
                        modifier = Modifier
                            .clickable(
                                onClick = { onCancel(); saveEnabled(false) }
                            )
                            .padding(4.dp),
                        color = colorResource(R.color.textColorPrimary),
                        fontFamily = boldFontFamily
                    )
                }
            }
        }
    }
}
