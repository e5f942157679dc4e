package com.lorlerex.torbevia

import app.crash.GlobalState
import com.lorlerex.common.data.models.ui.MenuItemType

class MenuItemSelectionAction(private val receiver: MainActivity) : (MenuItemType) -> Unit {

    override fun invoke(type: MenuItemType) {
        // The side menu item toggles the side menu; any other item is selected
        if (type == MenuItemType.SIDEMENU) {
            GlobalState.sideMenuState.value = !GlobalState.sideMenuState.value
            // Copied after the toggle, so both flags end up holding the same new value.
            GlobalState.sideMenuOpenState.value = GlobalState.sideMenuState.value
        } else {
            receiver.selectMenuItem(type)
        }

    }
}
