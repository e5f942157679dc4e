/*
 * Rebuilds the repository's menu item list to suit the signed-in profile type and returns that
 * list.
 */
package com.lorlerex.torbevia.domain.usecase

import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.repositories.AuthenticateRepository
import com.lorlerex.common.repositories.MenuItemsRepository

class GetMenuUseCase(
    private val menuState: MenuItemsRepository,
    private val userSession: AuthenticateRepository
) {
    suspend operator fun invoke(): List<MenuItemType> {
        val profileType = userSession.currentProfile?.profileType
        val allowKidsProfile = userSession.authResponse?.allowKidsMode ?: false
        // Clearing first keeps repeated calls from stacking entries.
        menuState.menuItems.clear()
        // Admins get the STB entry, and kids get a fixed three-item list that ignores
        // allowKidsProfile.
        if (profileType == ProfileTypeUI.Admin) {
            menuState.addMenuItems(includeOrderTv = false, includeStb = true, allowKidsProfile)
        } else if (profileType == ProfileTypeUI.Kid) {
            menuState.menuItems.add(MenuItemType.HOME)
            menuState.menuItems.add(MenuItemType.GUIDE)
            menuState.menuItems.add(MenuItemType.EXIT_KIDS)
        } else {
            menuState.addMenuItems(includeOrderTv = false, includeStb = false, allowKidsProfile)
        }
        return menuState.menuItems
    }
}
