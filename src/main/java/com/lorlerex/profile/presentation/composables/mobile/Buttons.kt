/*
 * Draws the profile options as a column of accent-coloured elevated buttons, and each button
 * passes its own item back when tapped. HandleButtons picks the layout: if both the locked and the
 * favorite channel items are present, they share one row and only the reminders item can follow
 * below. Otherwise every item except AVATAR gets its own full-width row. ProfileOptionButton holds
 * the shared styling, so both layouts look the same.
 */
package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.subtitleTextSize
import cy.com.cyta.cytavisiongo.R

@Composable
fun HandleButtons(buttonItems: List<OptionItem>, onOptionClicked: (OptionItem) -> Unit) {
    // Only the fallback branch uses this filtered copy; the paired layout looks its items up in
    // the unfiltered list.
    val buttonsItems = buttonItems.filter { it != OptionItem.AVATAR }
    val buttonModifier = Modifier.fillMaxWidth().padding(8.dp)

    // Items are matched by their enum name string, and find returns null when an item is absent,
    // which selects the fallback layout.
    val lockedChannels = buttonItems.find { it.name == "LOCKED_CHANNELS" }
    val favoriteChannels = buttonItems.find { it.name == "FAVORITE_CHANNELS" }
    val reminders = buttonItems.find { it.name == "REMINDERS" }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Locked and favorite channels share one row when both are present
        if (lockedChannels != null && favoriteChannels != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // A weight of 0.5 without fill lets each button take at most half the row.
                ProfileOptionButton(
                    modifier = Modifier.weight(0.5f, fill = false).then(buttonModifier),
                    onClick = remember(onOptionClicked, lockedChannels) { { onOptionClicked(lockedChannels) } },
                    text = stringResource(lockedChannels.stringRes)
                )

                ProfileOptionButton(
                    modifier = Modifier.weight(0.5f, fill = false).then(buttonModifier),
                    onClick = remember(onOptionClicked, favoriteChannels) { { onOptionClicked(favoriteChannels) } },
                    text = stringResource(favoriteChannels.stringRes)
                )
            }

            // In the paired layout, no items other than these three are drawn.
            if (reminders != null) {
                ProfileOptionButton(
                    modifier = Modifier.then(buttonModifier),
                    onClick = remember(onOptionClicked, reminders) {
                        { onOptionClicked(reminders) }
                    },
                    text = stringResource(reminders.stringRes)
                )
            }
        } else {
            // Each remaining item gets its own button, in list order.
            buttonsItems.forEach {
                // Remembering the lambda, keyed on the callback and the item, keeps one instance
                // across recompositions until either key changes.
                ProfileOptionButton(
                    modifier = Modifier.then(buttonModifier),
                    onClick = remember(onOptionClicked, it) { { onOptionClicked(it) } },
                    text = stringResource(it.stringRes)
                )
            }
        }
    }
}

@Composable
internal fun ProfileOptionButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    // The size is chained after the caller's modifier, so the width already fixed by fillMaxWidth
    // holds and the 60 dp applies to the height.
    ElevatedButton(
        onClick = onClick,
        modifier = modifier.then(Modifier.size(60.dp)),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.colorAccent),
            contentColor = colorResource(R.color.textColorPrimary)
        )
    ) {
        Text(
            text = text,
            fontSize = subtitleTextSize,
            fontFamily = boldFontFamily,
            textAlign = TextAlign.Center
        )
    }
}
