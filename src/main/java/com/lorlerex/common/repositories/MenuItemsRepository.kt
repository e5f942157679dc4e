package com.lorlerex.common.repositories

import com.lorlerex.common.data.models.ui.MenuItemType

/** The drawer's menu items, built for the current profile (MenuItemsBuilder). */
interface MenuItemsRepository {
    val menuItems: MutableList<MenuItemType>
    fun addMenuItems(includeOrderTv: Boolean, includeStb: Boolean, allowKidsProfile: Boolean)
}
