/*
 * Wraps dialog content and its action buttons in an elevated card drawn over a rounded fill in the
 * secondary colour, then passes every argument except colors on to GenericDialogCardContent in the
 * same order. The padding value becomes that function's spacing, which sets both the list's bottom
 * inset and the button bar's height, so 56f gives a 56.dp bar.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardColors
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import cy.com.cyta.cytavisiongo.R

@Composable
internal fun GenericDialogCard(
    colors: CardColors,
    padding: Float,
    content: @Composable () -> Unit,
    secondaryText: String?,
    primaryEnabled: Boolean,
    primaryText: String,
    primaryAction: () -> Unit,
    secondaryEnabled: Boolean,
    secondaryAction: () -> Unit,
) {
    // Padding comes before background in the modifier chain, so the 16.dp vertical gap sits
    // outside the rounded colour fill instead of inside it.
    ElevatedCard(
        colors = colors,
        modifier =
            Modifier
                .wrapContentSize()
                .padding(vertical = 16.dp)
                .background(colorResource(R.color.colorSecondary), RoundedCornerShape(16.dp)),
    ) {
        GenericDialogCardContent(
            padding,
            content,
            secondaryText,
            primaryEnabled,
            primaryText,
            primaryAction,
            secondaryEnabled,
            secondaryAction,
        )
    }
}
