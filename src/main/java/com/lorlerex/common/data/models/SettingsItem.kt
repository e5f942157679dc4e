package com.lorlerex.common.data.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cy.com.cyta.cytavisiongo.R

/**
 * The rows of the settings screen. INFO rows show a value; RADIO rows pick one of [radioOptions]
 * (the language codes stored in the preferences, in the order of the dialog's options).
 */
enum class SettingsItem(
    @StringRes val title: Int,
    val style: SettingsUiStyle?,
    val radioOptions: List<String> = emptyList(),
    @DrawableRes val drawableRes: Int? = null
) {
    USER(R.string.ma_user_id, SettingsUiStyle.INFO),
    VERSION(R.string.settings_app_version, SettingsUiStyle.INFO),
    MODEL(R.string.settings_device_info, SettingsUiStyle.INFO),
    HELP(R.string.ma_help_center, SettingsUiStyle.INFO),
    LANGUAGE(R.string.ma_language, SettingsUiStyle.RADIO, listOf("el", "en")),
    AUDIO(R.string.settings_audio_language, SettingsUiStyle.RADIO, listOf("el", "en")),
    SUBTITLE(R.string.settings_subtitle_language, SettingsUiStyle.RADIO, listOf("el", "en", "off"))
}
