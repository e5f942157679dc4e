/*
 * Chooses the tablet or the mobile EPG and multiview layout from the saved isTablet preference and
 * passes both the same state, tabs and callbacks.
 */
package com.lorlerex.player.view.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.prefs.PrefsHelper
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.TabItemUI
import com.lorlerex.player.view.PlayerUiState
import com.lorlerex.player.view.composables.mobile.EpgAndMultiviewMobileScreen
import com.lorlerex.player.view.composables.tablet.EpgAndMultiviewTabletScreen

/** The player's EPG and multiview screen: the tablet or the mobile layout. */
@Composable
fun EpgAndMultiviewScreen(
    onTabChange: () -> Unit,
    onMultiviewButtonClicked: () -> Unit,
    onChannelClicked: (Playable) -> Unit,
    onChannelChecked: (Playable, Boolean) -> Unit,
    state: State<PlayerUiState>,
    channelsTabs: List<TabItemUI>,
) {
    // When the isTablet preference is missing, it counts as false, so the mobile layout is shown.
    if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
        // The tablet screen takes the state and tabs first, and onChannelChecked before
        // onChannelClicked.
        EpgAndMultiviewTabletScreen(state, channelsTabs, onTabChange, onMultiviewButtonClicked, onChannelChecked, onChannelClicked)
    } else {
        // The mobile screen takes this function's own parameter order.
        EpgAndMultiviewMobileScreen(onTabChange, onMultiviewButtonClicked, onChannelClicked, onChannelChecked, state, channelsTabs)
    }
}
