/*
 * Describes the entries of a navigation menu as parcelable values, and keeps a fixed set of
 * ready-made entries in the companion object. Each entry pairs a label with an icon, an optional
 * navigation destination id and display flags. The label is a string resource or literal text, and
 * the icon is a drawable resource or a text glyph. Entries with a null destId have no navigation
 * target. The presets are shared singletons whose var fields can be changed at runtime, and every
 * holder of that preset sees such a change.
 */
package com.lorlerex.common.data.models.ui

import android.os.Parcelable
import androidx.annotation.IdRes
import com.lorlerex.common.extensions.isHuaweiManufacturer
import cy.com.cyta.cytavisiongo.R
import kotlinx.parcelize.Parcelize

/**
 * The Parcelize plugin generates the Parcelable code from the primary constructor, so every
 * constructor property travels in a Parcel, vars included. Restoring from a Parcel gives a new
 * instance, so compare restored entries with the presets using ==, which as a data class checks
 * every field, and not ===. selectable, isExtraMenuItem and addExtraSpace count toward equality,
 * so changing one of them on a copy makes it unequal to its preset.
 */
@Parcelize
data class MenuItemType(
    val abbreviation: String,
    val stringRes: Int?,                             //name
    val stringText: String?,
    val iconRes: Int?,                               //icon
    val iconText: String?,
    val addDivider: Boolean = false,                 //add divider
    @IdRes val destId: Int?,                         //id
    var selectable: Boolean,                         //selectable
    val clearBackStack: Boolean = false,             //clear back stack
    val isMain: Boolean = false,
    val showTitle: Boolean = false,
    var isExtraMenuItem: Boolean = false,
    var addExtraSpace: Boolean = false,              //if it needs extra spacing
    val showLogo: Boolean = true,                    // Boolean to know if we want to show logo or not
) : Parcelable {

    /**
     * Every preset leaves addDivider, isMain, showTitle, addExtraSpace and showLogo at their
     * defaults, and every preset leaves stringText null. Only KIDS and EXIT_KIDS set
     * clearBackStack, and only EXIT sets isExtraMenuItem.
     */
    companion object {
        val SEARCH = MenuItemType(
            abbreviation = "SEARCH",
            stringRes = R.string.gen_search,
            stringText = null,
            iconRes = R.drawable.ic_search,
            iconText = null,
            destId = R.id.searchParentFragment,
            selectable = true
        )

        /**
         * Uses the same label and icon as SEARCH but targets a different destination and is not
         * selectable, so the two differ only by destId, selectable and abbreviation.
         */
        val NEW_SEARCH = MenuItemType(
            abbreviation = "NEW SEARCH",
            stringRes = R.string.gen_search,
            stringText = null,
            iconRes = R.drawable.ic_search,
            iconText = null,
            destId = R.id.newSearchParentFragment,
            selectable = false
        )

        val HOME = MenuItemType(
            abbreviation = "HOME",
            stringRes = R.string.nav_home,
            stringText = null,
            iconRes = R.drawable.ic_home,
            iconText = null,
            destId = R.id.homeFragment,
            selectable = true
        )

        val CHANNELS = MenuItemType(
            abbreviation = "CHANNELS",
            stringRes = R.string.gen_channels,
            stringText = null,
            iconRes = R.drawable.ic_tv,
            iconText = null,
            destId = R.id.liveFragment,
            selectable = true,
        )

        /**
         * Computed once, when the companion object is first initialised: "livetv" when
         * isHuaweiManufacturer() returns true, otherwise "TV". LIVETV is the only preset whose
         * abbreviation depends on the device, and because this is a val the value stays fixed for
         * the rest of the process.
         */
        val liveTVAlias = if (isHuaweiManufacturer()) "livetv" else "TV"

        val LIVETV = MenuItemType(
            abbreviation = liveTVAlias,
            stringRes = R.string.gen_livetv,
            stringText = null,
            iconRes = R.drawable.ic_baseline_play_arrow_24,
            iconText = null,
            destId = R.id.liveTvFragment,
            selectable = true,
        )

        val LIVE_SPORTS = MenuItemType(
            abbreviation = "LIVE_SPORTS",
            stringRes = R.string.livetv_live_sports,
            stringText = null,
            iconRes = R.drawable.ic_futbol,
            iconText = null,
            destId = R.id.liveSportsListFragment,
            selectable = true
        )

        val PAY_PER_VIEW = MenuItemType(
            abbreviation = "PAY_PER_VIEW",
            stringRes = R.string.livetv_ppv_category,
            stringText = null,
            iconRes = R.drawable.ic_ppv,
            iconText = null,
            destId = R.id.buySportsListFragment,
            selectable = true
        )

        val GUIDE = MenuItemType(
            abbreviation = "GUIDE",
            stringRes = R.string.livetv_tv_guide,
            stringText = null,
            iconRes = R.drawable.ic_calendar,
            iconText = null,
            destId = R.id.tvGuideComposableFragment,
            selectable = true,
        )

        val MOVIES = MenuItemType(
            abbreviation = "MOVIES",
            stringRes = R.string.nav_on_demand,
            stringText = null,
            iconRes = R.drawable.ic_clapperboard,
            iconText = null,
            destId = R.id.onDemandFragment,
            selectable = true,
        )

        val ACCOUNT = MenuItemType(
            abbreviation = "ACCOUNT",
            stringRes = R.string.ma_account,
            stringText = null,
            iconRes = R.drawable.ic_my_account_icon,
            iconText = null,
            destId = R.id.accountFragment,
            selectable = false
        )

        /**
         * Both KIDS and EXIT_KIDS set clearBackStack; KIDS targets splashFragment and EXIT_KIDS
         * targets manageProfilesFragment.
         */
        val KIDS = MenuItemType(
            abbreviation = "KIDS",
            stringRes = R.string.nav_kids,
            stringText = null,
            iconRes = R.drawable.ic_kids,
            iconText = null,
            destId = R.id.splashFragment,
            selectable = false,
            clearBackStack = true
        )

        val EXIT_KIDS = MenuItemType(
            abbreviation = "EXIT_KIDS",
            stringRes = R.string.nav_exit_kids,
            stringText = null,
            iconRes = R.drawable.door_open,
            iconText = null,
            destId = R.id.manageProfilesFragment,
            selectable = false,
            clearBackStack = true
        )

        val SETTINGS = MenuItemType(
            abbreviation = "SETTINGS",
            stringRes = R.string.ma_settings,
            stringText = null,
            iconRes = R.drawable.ic_baseline_settings_16,
            iconText = null,
            destId = R.id.settingsFragment,
            selectable = true
        )

        val LOGOUT = MenuItemType(
            abbreviation = "ACCOUNT",
            stringRes = R.string.ma_log_out,
            stringText = null,
            iconRes = R.drawable.ic_baseline_exit_to_app_24,
            iconText = null,
            destId = R.id.loginFragment,
            selectable = false
        )

        val MY_LISTS = MenuItemType(
            abbreviation = "MY_LISTS",
            stringRes = R.string.gen_my_lists,
            stringText = null,
            iconRes = R.drawable.ic_list,
            iconText = null,
            destId = R.id.myListsFragments,
            selectable = true
        )

        val MY_DOWNLOADS = MenuItemType(
            abbreviation = "DOWNLOADS",
            stringRes = R.string.gen_my_downloads,
            stringText = null,
            iconRes = R.drawable.ic_my_downloads,
            iconText = null,
            destId = R.id.myDownloadsFragment,
            selectable = true
        )

        val LOGIN_WITH_CODE = MenuItemType(
            abbreviation = "LOGIN_WITH_CODE",
            stringRes = R.string.gen_login_with_code,
            stringText = null,
            iconRes = R.drawable.ic_sign_in_alt,
            iconText = null,
            destId = R.id.submitLoginCodeFragment,
            selectable = false
        )

        /**
         * Has no destination id and no drawable, so its icon exists only as a text glyph in
         * iconText.
         */
        val SIDEMENU = MenuItemType(
            abbreviation = "SIDEMENU",
            stringRes = R.string.gen_menu,
            stringText = null,
            iconRes = null,
            iconText = "\ue939",
            destId = null,
            selectable = false
        )

        /**
         * Has neither stringRes nor stringText, so it carries no label; it sets both iconRes and
         * iconText, and destId is null.
         */
        val OTHER = MenuItemType(
            abbreviation = "OTHER",
            stringRes = null,
            stringText = null,
            iconRes = R.drawable.ic_menu,
            iconText = "\u2630",
            destId = null,
            selectable = false
        )

        /**
         * The only preset with isExtraMenuItem set; it has no destId and uses the same icon as
         * LOGOUT.
         */
        val EXIT = MenuItemType(
            abbreviation = "EXIT",
            stringRes = R.string.nav_exit,
            stringText = null,
            iconRes = R.drawable.ic_baseline_exit_to_app_24,
            iconText = null,
            destId = null,
            selectable = false,
            isExtraMenuItem = true,
        )
    }
}
