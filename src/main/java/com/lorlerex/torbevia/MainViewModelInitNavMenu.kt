/*
 * Rebuilds the nav item list from getMenuUseCase and mirrors it into an Android Menu, grouping
 * items by divider count. On Huawei models, titles join icon and text, and the main-page item
 * becomes the checked one.
 */
package com.lorlerex.torbevia

import android.view.Menu
import com.lorlerex.common.extensions.isHuaweiModel
import app.crash.GlobalState
import cy.com.cyta.cytavisiongo.R

suspend fun MainViewModel.initNavMenu(
    isLanguageUpdate: Boolean,
    navMenu: Menu?
) {
    // Clearing first keeps repeated calls from appending duplicate entries.
    uiStateFlow.value.navItems.clear()
    val response = getMenuUseCase()


    uiStateFlow.value.navItems.addAll(response)

    var totalDividers = 0
    @Suppress("Deprecation")
    uiStateFlow.value.navItems.toList().forEach { menuEntry ->

        // each divider starts a new menu group
        if (menuEntry.addDivider)
            // With dividers on the 2nd and 4th entries, the group ids run 0, 1, 1, 2.
            totalDividers++;

        // Entries without a destId are skipped, but their divider has already been counted.
        val menuItem = navMenu?.add(
            totalDividers,
            menuEntry.destId ?: return@forEach,
            0,
            menuEntry.stringRes ?: R.string.no_info
        )
        //apply icon to item
        menuEntry.iconRes?.let {
            menuItem?.setIcon(it)
        }
        menuItem?.let {
            if (isHuaweiModel()) {
                val t = (menuEntry.iconText + " " + menuEntry.stringText)
                menuItem.title = (t)
            }
        }
        menuItem?.let{ it.isCheckable = menuEntry.selectable }

    }
    if (isHuaweiModel()) {
        val index = response.indexOfFirst { i -> i.abbreviation == "mainpage" }
        val item = navMenu?.getItem(index)
        item?.let {
            navMenu?.setGroupCheckable(0, false, true)
            item.isCheckable = true
            item.isChecked = true
        }
    }

    GlobalState.setRefreshFlag(false);
}
