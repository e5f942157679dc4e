/*
 * Lays out a metadata text line and an optional trailing icon side by side, with both centred
 * vertically.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** A metadata line ([strings] with the usual separator) followed, when [hasIcon], by the [icon] slot. */
@Composable
fun MetadataTextRow(
    modifier: Modifier,
    strings: List<String>,
    fontSize: TextUnit,
    hasIcon: Boolean,
    icon: @Composable () -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        MultipleStringsText(strings = strings, fontSize = fontSize)
        if (hasIcon) {
            // The 4 dp gap is added only together with the icon, so a row without an icon ends
            // flush with its text.
            Spacer(modifier = Modifier.width(4.dp))
            icon()
        }
    }
}
