/*
 * Lays out the label of a multiview tune-in button inside a row: the localized text followed by
 * the channel count in brackets, so a count of 3 ends in "[3]".
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.lorlerex.common.extensions.getBodyMediumTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import cy.com.cyta.cytavisiongo.R

class TuneInMultiviewButtonContent(
    private val channelCount: Int,
    private val variant: Int
) {

    @Composable
    operator fun RowScope.invoke() {
        // Variant 0 and every other value render the same text, color, size and font.
        when(variant) {
            0 -> Text(stringResource(R.string.gen_tune_multiview) + " [$channelCount]",
                color = colorResource(R.color.textColorPrimary), fontSize = getBodyMediumTextSize(), fontFamily = mediumFontFamily)
            else -> Text(stringResource(R.string.gen_tune_multiview) + " [$channelCount]",
                color = colorResource(R.color.textColorPrimary), fontSize = getBodyMediumTextSize(), fontFamily = mediumFontFamily)
        }
    }
}
