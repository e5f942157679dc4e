package com.lorlerex.common.extensions

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

// The type scale of ThemeTypography.kt under the names the screens use. Sizes are read on each
// access, so they follow the tablet setting like the get*TextSize functions.

val titleTextSize: TextUnit get() = getTitleTextSize()
val subtitleTextSize: TextUnit get() = getSubtitleTextSize()
val smallTextSize: TextUnit get() = getSmallTextSize()
val bodyMediumTextSize: TextUnit get() = getBodyMediumTextSize()
val bodyTextSize: TextUnit get() = getBodyMediumTextSize()
val regularTextSize: TextUnit get() = getSubtitleTextSize()
val buttonTextSize: TextUnit get() = getSubtitleTextSize()
val counterTextSize: TextUnit get() = getCaptionTextSize()
val defaultLabelTextSize: TextUnit get() = getSmallTextSize()
val HugeTextSize: TextUnit get() = getHeadingTextSize()

/** Unspecified lets the text take its line height from the style. */
val defaultLineHeight: TextUnit = TextUnit.Unspecified

val defaultFontFamily: FontFamily get() = regularFontFamily
val appFontFamily: FontFamily get() = regularFontFamily
val textFieldFontFamily: FontFamily get() = regularFontFamily
val primaryFontFamily: FontFamily get() = mediumFontFamily
val secondaryFontFamily: FontFamily get() = regularFontFamily
