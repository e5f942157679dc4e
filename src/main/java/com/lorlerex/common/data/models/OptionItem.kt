/*
 * Defines the option rows of the account, profile-edit, my-lists and settings screens as enum
 * constants. Each constant bundles a label with an optional icon, destination, style, category,
 * subtitle and help URL, and the constructor defaults leave any field it does not name null.
 * multipleOptionsRes is worked out from the constant itself rather than stored. drawableRes and
 * subtitleText are var, and each enum constant is a single object for the whole process, so a
 * value written to one is seen by every later reader of that constant. values() returns the
 * constants in declaration order.
 */
package com.lorlerex.common.data.models

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import config.AppConfig
import cy.com.cyta.cytavisiongo.R

/**
 * The entries of the account, profile-edit, my-lists and settings screens: label, optional icon,
 * navigation destination, how the profile editor shows it, a subtitle, a help-hub address and the
 * card it is grouped in.
 */
enum class OptionItem(
    @StringRes val stringRes: Int,
    @DrawableRes var drawableRes: Int? = null,
    @IdRes val destId: Int? = null,
    val style: OptionUiStyle? = null,
    val optionCategory: OptionCategory? = null,
    @StringRes val subtitleRes: Int? = null,
    var subtitleText: String? = null,
    val redirectionUrl: String? = null,
) {
    // Profile editor
    NAME(R.string.ma_edit_profileName, style = OptionUiStyle.TEXTFIELD, optionCategory = OptionCategory.APPEARANCE),
    /**
     * Same label as NAME; only the style differs, BUTTON here against TEXTFIELD, so the two can be
     * told apart by constant or style but not by text.
     */
    NAME_DIALOG(R.string.ma_edit_profileName, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.APPEARANCE),
    AVATAR(R.string.ma_edit_changeAvatar, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.APPEARANCE),
    EDIT_PROFILE(R.string.ma_edit_profile, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.APPEARANCE),
    EDIT_PERSONAL_PROFILE(R.string.ma_my_profile, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.APPEARANCE),
    /**
     * This is the only SWITCH entry.
     */
    DEFAULT_PROFILE(R.string.ma_edit_default_profile, style = OptionUiStyle.SWITCH, optionCategory = OptionCategory.SETTINGS),
    PASSWORD(R.string.ma_edit_changePassword, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.SETTINGS),
    PARENTAL_PIN(R.string.ma_edit_changeParentalPin, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.SETTINGS),
    PURCHASE_PIN(R.string.ma_edit_changePurchasePin, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.SETTINGS),
    /**
     * One of three MULTIPLE_CHOICE entries, along with SPENDING_LIMIT and REMINDER_INTERVAL; each
     * of the three has a choice array in multipleOptionsRes.
     */
    PARENTAL_RATING(R.string.ma_rating_level, style = OptionUiStyle.MULTIPLE_CHOICE, optionCategory = OptionCategory.SETTINGS),
    SPENDING_LIMIT(R.string.ma_spending_limit, style = OptionUiStyle.MULTIPLE_CHOICE, optionCategory = OptionCategory.SETTINGS),
    AVAILABLE_SPENDING_AMOUNT(R.string.ma_remaining_spending_limit, style = OptionUiStyle.PLAIN_TEXT, optionCategory = OptionCategory.SETTINGS),
    REMINDER_INTERVAL(R.string.ma_reminder_interval, style = OptionUiStyle.MULTIPLE_CHOICE, optionCategory = OptionCategory.SETTINGS),
    /**
     * LOCKED_CHANNELS and FAVORITE_CHANNELS share the destination channelsFragment, so destId
     * alone does not show which of them was chosen.
     */
    LOCKED_CHANNELS(R.string.ma_locked_channels, destId = R.id.channelsFragment, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.SETTINGS),
    FAVORITE_CHANNELS(R.string.gen_favorite_channels, destId = R.id.channelsFragment, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.SETTINGS),
    LANGUAGE(R.string.ma_language, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.SETTINGS),
    SETTINGS(R.string.ma_settings, destId = R.id.settingsFragment, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.SETTINGS),
    PRIVACY(R.string.ma_privacy, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.SETTINGS),
    /**
     * PLAIN_TEXT rows (this one, AVAILABLE_SPENDING_AMOUNT and CURRENT_DEVICE) have no
     * destination.
     */
    USER_ID(R.string.ma_user_id, style = OptionUiStyle.PLAIN_TEXT, optionCategory = OptionCategory.INFORMATION),
    DEVICES(R.string.ma_devices, destId = R.id.headerListFragment, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.INFORMATION),
    CURRENT_DEVICE(R.string.ma_current_device, style = OptionUiStyle.PLAIN_TEXT, optionCategory = OptionCategory.INFORMATION),
    DEVICE_INFO(R.string.settings_device_info, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.INFORMATION),
    SERVICE_INFO(R.string.settings_service_info, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.INFORMATION),
    /**
     * HISTORY has the same label as VIEWING_HISTORY but opens headerListFragment, as DEVICES does,
     * while VIEWING_HISTORY opens myViewingHistoryFragment.
     */
    HISTORY(R.string.ma_viewing_history, destId = R.id.headerListFragment, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.INFORMATION),
    DELETE_PROFILE(R.string.ma_edit_deleteProfile, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.OTHER),
    LOGOUT(R.string.ma_log_out, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.OTHER),

    // Help hub pages
    HELP_CENTER(R.string.ma_help_center, destId = R.id.helpHubFragment, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.OTHER, redirectionUrl = AppConfig.serverUrl("https://help.example/") + "help"),
    /**
     * Unlike HELP_CENTER, this entry and the help entries below have no destId, only a
     * redirectionUrl. Each URL is AppConfig.serverUrl with a fixed argument, followed by a path,
     * and no separator is added between the two. The URL is computed once, when the enum class is
     * first initialized, not on each read.
     */
    TERMS_OF_USE(R.string.ma_terms_of_use, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.OTHER, redirectionUrl = AppConfig.serverUrl("https://help.example/") + "terms"),
    PRIVACY_POLICY(R.string.ma_privacy_policy, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.OTHER, redirectionUrl = AppConfig.serverUrl("https://help.example/") + "privacy"),
    LEGAL(R.string.ma_legal, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.OTHER, redirectionUrl = AppConfig.serverUrl("https://help.example/") + "legal"),
    CORPORATE_INFO(R.string.ma_corporate_info, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.OTHER, redirectionUrl = AppConfig.serverUrl("https://help.example/") + "corporate"),
    ABOUT(R.string.ma_about, style = OptionUiStyle.BUTTON, optionCategory = OptionCategory.OTHER, redirectionUrl = AppConfig.serverUrl("https://help.example/") + "about"),

    // My account
    ACCOUNT(R.string.ma_account, destId = R.id.accountFragment),
    /**
     * The my-account and my-lists entries set no style or optionCategory, so both stay null.
     */
    SUBSCRIPTIONS(R.string.ma_subscriptions, destId = R.id.subscriptionsFragment),
    PURCHASES(R.string.ma_purchases, destId = R.id.myPurchasesFragment),
    /**
     * ACTIVE_PURCHASES has no destId, unlike the other my-account entries.
     */
    ACTIVE_PURCHASES(R.string.ma_active_purchases),
    BILLING_HISTORY(R.string.ma_billing_history, destId = R.id.billingHistoryFragment),

    // My lists
    CONTINUE_WATCHING(R.string.ma_continue_watching),
    /**
     * CONTINUE_WATCHING and this entry carry only a label, so destId stays null.
     */
    CONTINUE_WATCHING_CATCHUP(R.string.ma_continue_watching_catchup),
    MY_LIST(R.string.gen_my_list, destId = R.id.myListFragment),
    VIEWING_HISTORY(R.string.ma_viewing_history, destId = R.id.myViewingHistoryFragment),
    REMINDERS(R.string.ma_reminders, destId = R.id.myRemindersComposableFragment),
    ;

    /** The choices of a multiple-choice option (the arrays its radio dialog lists); null for the rest. */
    val multipleOptionsRes: Int?
        get() = when (this) {
            // This when lists exactly the three MULTIPLE_CHOICE constants, so a new
            // MULTIPLE_CHOICE entry that is not added here gets null. SPENDING_LIMIT takes its
            // choices from the rental_limits array.
            PARENTAL_RATING -> R.array.parental_ratings
            REMINDER_INTERVAL -> R.array.reminder_intervals
            SPENDING_LIMIT -> R.array.rental_limits
            else -> null
        }
}
