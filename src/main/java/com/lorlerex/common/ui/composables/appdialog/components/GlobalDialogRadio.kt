/*
 * Draws one radio option per string in a vertical list, keeps the chosen index in local state and
 * reports each pick to the caller. A tap on either the row or the radio control selects the
 * option, and options are scaled up more on tablets.
 */
package com.lorlerex.common.ui.composables.appdialog.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.prefs.PrefsHelper
import ui.composables.common.CustomRadioOption
import com.lorlerex.common.ui.extensions.clickableWithRipple

@Composable
fun GlobalDialogRadioUi(
    modifier: Modifier,
    radioOptions: List<String>,
    defaultSelection: Int = 0,
    iconList: List<Int>? = null,
    isEnabled: Boolean = false,
    onSelectedIndexChanged: (Int) -> Unit
) {
    // Seeded from defaultSelection only on first composition; remember has no key, so a later
    // defaultSelection from the caller does not reset it.
    val selectedItem = remember { mutableIntStateOf(defaultSelection) }
    // Read from preferences on each recomposition; a missing key counts as not a tablet, which
    // gives a scale of 1.1 instead of 1.2.
    val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)
    val multiplier = if (isTablet) {
        1.2f

    } else {
        1.1f
    }
    Column(
        modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A non-null iconList needs an entry for every option index, because iconList.get(index)
        // is called for each option.
        radioOptions.forEachIndexed { index, item ->
            val isSelected = index == selectedItem.intValue
            CustomRadioOption(
                modifier = modifier.then(
                    Modifier.fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                        .clickableWithRipple {
                            // Local state changes before the callback, so the highlight moves even
                            // if the caller does nothing.
                            selectedItem.intValue = index
                            onSelectedIndexChanged(index)
                        }.padding(horizontal = 8.dp, vertical = 4.dp)
                ),
                text = item,
                selected = isSelected,
                scale = multiplier,
                iconRes = iconList?.get(index),
                onClick = {
                    selectedItem.intValue = index
                    onSelectedIndexChanged(index)
                })
        }
    }
}
