/*
 * Builds the waterfall's remove-from-list button. waterfallRemoveButton wraps its two arguments in
 * RemoveButtonContent and invokes it with its own scope. The content passes ButtonItem an accent
 * icon tint, an accent border and a transparent background through buttonItem. The visible flag
 * drives both the click guard and ButtonItem's enabled flag.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lorlerex.common.ui.extensions.clickableWithRipple
import cy.com.cyta.cytavisiongo.R

/** "Remove from list" button of the waterfall buttons row. */
internal class RemoveButtonContent(
    val removeButtonVisible: Boolean,
    val onRemoveClicked: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Remembered per visibility and callback, so the click lambda changes only when one of
        // them does. While the button is not visible a click is swallowed and onRemoveClicked
        // never runs.
        val onClick = remember(removeButtonVisible, onRemoveClicked) {
            { if (removeButtonVisible) onRemoveClicked() }
        }
        // The ripple click stays attached even when the button is hidden; only the guard inside
        // onClick stops the removal.
        val modifier = Modifier.clickableWithRipple(
            onClick = onClick,
        )
        val contentDescription = stringResource(id = R.string.gen_remove_from_list)
        // The label and the content description read the same string resource.
        val label = stringResource(id = R.string.gen_remove_from_list)
        buttonItem(
            modifier = modifier,
            icon = R.drawable.ic_trash,
            tintId = R.color.colorAccent,
            textColorId = R.color.colorAccent,
            contentDescription = contentDescription,
            visible = removeButtonVisible,
            label = label,
        )
    }
}

/** The waterfall's button look (ButtonItem): an outlined, transparent button, dimmed when not [visible]. */
@Composable
private fun buttonItem(
    modifier: Modifier,
    icon: Int,
    tintId: Int,
    textColorId: Int,
    contentDescription: String,
    visible: Boolean,
    label: String,
) = ButtonItem(
    modifier = modifier,
    icon = icon,
    tint = tintId,
    background = R.color.transparent,
    border = textColorId,
    label = label,
    enabled = visible,
    contentDescription = contentDescription
)

/** The remove button of the waterfall's button row, shown inside its AnimatedVisibility. */
@Composable
fun AnimatedVisibilityScope.waterfallRemoveButton(visible: Boolean, onDelete: () -> Unit) =
    RemoveButtonContent(visible, onDelete)(this)
