package com.lorlerex.common.ui.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import app.crash.GlobalState
import cy.com.cyta.cytavisiongo.R

/**
 * When enabled is true, the component stays clickable while Disable Clicks is on. It never
 * disables clicks by itself.
 */
class ClickableRippleModifier(
    private val enabled: Boolean,
    private val cornerRadius: Dp,
    private val rippleRadius: Dp,
    private val onClick: () -> Unit
) {

    /**
     * A custom Modifier that adds a clickable effect with a ripple indication.
     *
     * This modifier makes the component clickable, providing a visual feedback
     * through a ripple effect when the user interacts with it.
     *
     * @param enabled Whether the component stays clickable while "Disable Clicks" is enabled.
     * @param cornerRadius The corner radius of the clipped clickable area.
     * @param rippleRadius The radius of the ripple effect.
     * @param onClick The action to be performed when the component is clicked.
     *
     * @return A [Modifier] with a clickable and ripple indication effect.
     */
    @Composable
    fun Modifier.compose(): Modifier {
        // Don't apply the clickable modifier if "Disable Clicks" is enabled,
        // unless this component was marked as enabled
        if (GlobalState.disableClicksState.value && !enabled) return this

        // Remembered so press interactions persist across recompositions.
        val interactionSource = remember { MutableInteractionSource() }

        // Clipping before clickable keeps the ripple inside the rounded shape.
        return this.then(Modifier
            .clip(RoundedCornerShape(cornerRadius))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    radius = rippleRadius,
                    color = colorResource(R.color.rippleColor)),
                    onClick = onClick
                ))
    }
}
