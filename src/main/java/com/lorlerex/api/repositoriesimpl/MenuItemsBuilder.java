/*
 * Builds the ordered list of main menu entries from the app-wide flags in AppConfig and
 * GlobalState plus three profile arguments, and exposes that same list through getMenuItems.
 */
package com.lorlerex.api.repositoriesimpl;

import app.crash.GlobalState;

import com.lorlerex.common.data.models.ui.MenuItemType;
import com.lorlerex.common.repositories.MenuItemsRepository;
import com.lorlerex.common.repositories.MainRepository;

import config.AppConfig;

import java.util.ArrayList;

public final class MenuItemsBuilder implements MenuItemsRepository, MainRepository {
    public ArrayList menuItems;

    /**
     * Returns the list itself, so entries appended later are also seen by earlier callers.
     */
    @Override
    public java.util.List getMenuItems() {
        return menuItems;
    }

    /**
     * Appends to menuItems without clearing it; the list must be non-null before the first call.
     */
    public final void addMenuItems(boolean isKidsProfile, boolean kidsEnabled, boolean kidsAvailable) {
        this.menuItems.add(MenuItemType.Companion.getHOME());
        this.menuItems.add(MenuItemType.Companion.getMOVIES());
        if (AppConfig.channelsEnabled) {
            this.menuItems.add(MenuItemType.Companion.getCHANNELS());
            this.menuItems.add(MenuItemType.Companion.getLIVETV());
        }
        if (AppConfig.guideEnabled) {
            this.menuItems.add(MenuItemType.Companion.getGUIDE());
        }
        if (AppConfig.liveSportsEnabled) {
            this.menuItems.add(MenuItemType.Companion.getLIVE_SPORTS());
            this.menuItems.add(MenuItemType.Companion.getPAY_PER_VIEW());
        }
        if (AppConfig.myListsEnabled) {
            this.menuItems.add(MenuItemType.Companion.getMY_LISTS());
        }
        // Kids appears only for a non-kids profile when both kids flags are true. For example,
        // isKidsProfile set to true hides it whatever the other two arguments are.
        if (kidsEnabled && !isKidsProfile && kidsAvailable) {
            this.menuItems.add(MenuItemType.Companion.getKIDS());
        }
        // Settings is always added; Logout follows it only when profile credentials are present.
        this.menuItems.add(MenuItemType.Companion.getSETTINGS());
        if (GlobalState.profileCredentialsPresent) {
            this.menuItems.add(MenuItemType.Companion.getLOGOUT());
        }
    }
}
