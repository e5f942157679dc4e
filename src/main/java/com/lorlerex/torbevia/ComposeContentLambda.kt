/*
 * Picks one of three Compose UI bodies by the integer kind and casts the untyped receiver to
 * whatever that branch needs. Kinds 0 and 1 collect the activity's view model state, so a new
 * state recomposes the body, and pass three nav items to a bar or menu screen. Any other kind
 * treats the receiver as an app bar configuration.
 */
package com.lorlerex.torbevia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.appbar.AppBar
import app.appbar.AppBarConfig
import bottombar.BottomBar
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.common.ui.composables.MenuScreen

class ComposeContentLambda(
    private val receiver: Any,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val activity = receiver as MainActivity
                val uiState = activity.viewModel.uiStateFlow.collectAsState()
                val bottomNavigationItems = mutableListOf<MenuItemType>()
                // Keeps the last three nav items: with items A to E the bar gets C, D and E, and a
                // list shorter than three is passed whole.
                uiState.value.navItems
                    .takeLast(3)
                    .forEach {
                        bottomNavigationItems.add(it)
                    }
                BottomBar(bottomNavigationItems, activity::handleBottomBarOnClick)
            }
            1 -> {
                val activity = receiver as MainActivity
                val uiState = activity.viewModel.uiStateFlow.collectAsState()
                val bottomNavigationItems = mutableListOf<MenuItemType>()
                // Takes the first three items, the other end from kind 0.
                uiState.value.navItems
                    .take(3)
                    .forEach { menuItem ->
                        bottomNavigationItems.add(menuItem)
                    }
                // Keyed on the activity, so one handler survives recompositions and a new one is
                // built only when the activity changes.
                val deviceBackInterceptor = remember(activity) {
                    DeviceAndMenuHandler(activity, 1)
                }
                MenuScreen(bottomNavigationItems, deviceBackInterceptor)
            }
            else -> AppBar(receiver as AppBarConfig)
        }
    }
}
