/*
 * Shared Compose typography values. It defines one single-font FontFamily per bundled typeface, a
 * default text size, and text-size getters that return larger values when the stored isTablet
 * preference is true.
 */
package com.lorlerex.common.extensions

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import app.prefs.PrefsHelper

import cy.com.cyta.cytavisiongo.R

val iconsFontFamily = FontFamily(Font(R.font.icons_font))
val regularFontFamily = FontFamily(Font(R.font.font_regular))
val mediumFontFamily = FontFamily(Font(R.font.font_medium))
val boldFontFamily = FontFamily(Font(R.font.font_bold))
val italicFontFamily = FontFamily(Font(R.font.font_italic))
val mediumItalicFontFamily = FontFamily(Font(R.font.font_medium_italic))
val heavyFontFamily = FontFamily(Font(R.font.font_heavy))


/**
 * Evaluated once, when the file's top-level values are initialised. It is 20.sp on devices made by
 * Huawei and Unspecified everywhere else.
 */
val defaultTextSize = if (isHuaweiManufacturer()) {
    20.sp
} else {
    TextUnit.Unspecified
}

/**
 * Each getter reads the isTablet preference on every call and falls back to phone sizes when the
 * preference is absent. For example, the title size is 20.sp on a tablet and 16.sp on a phone.
 */
fun getTitleTextSize(): TextUnit {
    return if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 20.sp else 16.sp
}

fun getSubtitleTextSize(): TextUnit {
    return if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 18.sp else 14.sp
}

fun getHeadingTextSize(): TextUnit {
    return if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 32.sp else 20.sp
}

fun getCaptionTextSize(): TextUnit {
    return if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 14.sp else 10.sp
}

fun getBodyLargeTextSize(): TextUnit {
    return if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 24.sp else 20.sp
}

fun getBodyMediumTextSize(): TextUnit {
    return if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 22.sp else 18.sp
}

fun getSmallTextSize(): TextUnit {
    return if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 16.sp else 12.sp
}

/**
 * The body, description and label sizes delegate to other getters, so changing those getters
 * changes these sizes too.
 */
fun getBodyTextSize(): TextUnit = getBodyMediumTextSize()

fun getDescriptionTextSize(): TextUnit = getSmallTextSize()

fun getLabelTextSize(): TextUnit = getSmallTextSize()
