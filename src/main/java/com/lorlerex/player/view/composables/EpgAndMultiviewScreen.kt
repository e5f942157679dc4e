package com.lorlerex.player.view.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.prefs.PrefsHelper
import com.lorlerex.player.view.composables.mobile.MobilePlayerControls
import com.lorlerex.player.view.composables.tablet.MultiviewComposableTablet

/** The player's EPG and multiview screen: the tablet or the mobile layout. */
@Composable
fun EpgAndMultiviewScreen(uiState: State<*>, tabsList: List<*>, onTabClicked: () -> Unit, onMultiviewButtonClicked: () -> Unit, tuneToChannel: (Int) -> Unit, onCheckedChanged: (Int, Boolean) -> Unit) {
    // A missing "isTablet" entry selects the mobile layout. getPrefs throws during
    // composition if prefs is still null.
    if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
        MultiviewComposableTablet.EpgAndMultiviewTabletScreen(
            uiState,
            tabsList,
            onTabClicked,
            onMultiviewButtonClicked,
            onCheckedChanged,
            tuneToChannel
        )
    } else {
        MobilePlayerControls.EpgAndMultiviewMobileScreen(
            uiState,
            tabsList,
            onTabClicked,
            onMultiviewButtonClicked,
            onCheckedChanged,
            tuneToChannel
        )
    }
}
