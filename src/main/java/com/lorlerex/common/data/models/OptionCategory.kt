/*
 * Groups options under a string resource title; OTHER has no title, so it is null.
 */
package com.lorlerex.common.data.models

import cy.com.cyta.cytavisiongo.R

enum class OptionCategory(var title: Int?) {
    APPEARANCE(R.string.ma_profile_appearance),
    SETTINGS(R.string.settings_account_settings),
    INFORMATION(R.string.gen_info),
    OTHER(null)
}
