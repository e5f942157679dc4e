/*
 * Adds a settings button to a lazy list row and reports the button's size in Dp through
 * onPositioned once it is placed. The button is smaller on Huawei-manufacturer devices and larger
 * on all others, and a click calls onClick with true.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.ui.composables.SizeToDpCallback

import cy.com.cyta.cytavisiongo.R

class PlayerSettingsItem(
    val density: Density,
    val onPositioned: (Dp) -> Unit,
    val onClick: (Boolean) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Size of the settings button
        val buttonSize: Dp = if (isHuaweiManufacturer()) {
            // Huawei-manufacturer devices use the normal dimension resource, while all others use
            // the big one.
            dimensionResource(id = R.dimen.player_button_normal_size)
        } else {
            dimensionResource(id = R.dimen.player_button_big_size)
        }
        val text = stringResource(id = R.string.player_settings)
        // Built from the density and the size callback, so it is recreated only when either of
        // them changes.
        val settingsPositioned = remember(density, onPositioned) {
            SizeToDpCallback(density, onPositioned, 1)
        }
        // onGloballyPositioned invokes the callback after every placement, so onPositioned can
        // fire repeatedly as the layout changes.
        val modifier = Modifier.onGloballyPositioned(settingsPositioned)
        val contentDescription = stringResource(id = R.string.player_settings)
        // Wraps onClick so that each tap passes true, and is rebuilt only when onClick changes.
        val onSettingsClick = remember(onClick) { { onClick(true) } }
        controlUi(
            modifier = modifier,
            size = buttonSize,
            icon = R.drawable.ic_baseline_settings_24,
            text = text,
            onClick = onSettingsClick,
            contentDescription = contentDescription
        )
    }
}
