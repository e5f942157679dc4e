/*
 * Draws a Material3 button whose content comes from another ActionIconButton overload, fed with
 * this call's padding, gravity, painter, label, width, label size and height. A remembered
 * interaction source drives the press colours. A global menu-visibility flag turns the button's
 * enabled state off while it is set. The button's semantics are replaced by a single node carrying
 * only the given role and optional description.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.crash.GlobalState
import com.lorlerex.common.extensions.getTitleTextSize
import cy.com.cyta.cytavisiongo.R

/**
 * Parameter use: cornerRadius becomes the rounded shape and border goes to Button as is. padding,
 * gravity, painter, label, width, labelSize and height reach only the content call. height and
 * label have no defaults, so every caller must pass them.
 */
@Composable
fun ActionIconButton(
    modifier: Modifier,
    onClick: () -> Unit,
    color: Color = Color.Unspecified,
    painter: Painter = painterResource(id = cy.com.cyta.cytavisiongo.R.drawable.ic_baseline_play_arrow_24),
    gravity: IconGravity = IconGravity.TextTop,
    width: Dp = 12.dp,
    height: Dp,
    labelColor: Color = colorResource(id = cy.com.cyta.cytavisiongo.R.color.colorAccent),
    cornerRadius: Dp = 4.dp,
    label: String?,
    labelSize: TextUnit = getTitleTextSize(),
    padding: Dp = 0.dp,
    border: BorderStroke? = null,
    description: String? = null,
    role: Role = Role.Button,
) {
    // Remembered so the same source survives recomposition, and handed to Button so it records
    // that button's own presses.
    val interactionSource = remember { MutableInteractionSource() }
    // Reading isPressed.value below recomposes this function on each press and release, which
    // swaps the colours.
    val isPressed = interactionSource.collectIsPressedAsState()

    // Pressing makes the enabled container transparent; otherwise it is labelColor. A disabled
    // button that is not pressed keeps labelColor too, so it looks the same as an enabled one.
    val colors = ButtonDefaults.buttonColors(
        containerColor = if(isPressed.value) colorResource(id = R.color.transparent) else labelColor,
        contentColor = colorResource(id = R.color.textColorPrimary),
        disabledContainerColor = if(isPressed.value) colorResource(id = R.color.colorAccent) else labelColor,
        disabledContentColor = colorResource(id = R.color.textColorPrimary),
    )
    // The button is disabled while the menu is visible
    val selected = !GlobalState.menuVisibleState.value

    // Semantics are rebuilt only when the role or the description changes
    val semantics = remember<SemanticsPropertyReceiver.() -> Unit>(role, description) {
        {
            // The role is always set.
            this.role = role
            // A content description is added only when one was given; null leaves the node without
            // one.
            description?.let { contentDescription = it }
        }
    }

    // clearAndSetSemantics discards the semantics of the icon and label inside, so accessibility
    // sees one node. focusable() follows it in the chain.
    Button(
        modifier = modifier.clearAndSetSemantics(semantics).focusable(),
        onClick = onClick,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(cornerRadius),
        colors = colors,
        enabled = selected,
        border = border
    ) {
        // A null label reaches the content as an empty string.
        ActionIconButton(
            padding,
            gravity, painter, label.orEmpty(), width, labelSize, height
        )
    }
}
