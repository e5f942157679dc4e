/*
 * Draws a tappable pen icon that asks the owner to enter edit mode, and draws nothing while
 * editing is already on.
 */
package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cy.com.cyta.cytavisiongo.R

class NameFieldEditIconContent(
    val isEditing: Boolean,
    val onEditClicked: (Boolean) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Edit icon when not editing
        if (!isEditing) {
            // Because of the modifier order, the click area sits inside the 16 dp horizontal
            // padding, so only the 20 dp icon itself responds. The callback always receives true.
            Icon(
                painter = painterResource(R.drawable.ic_pen),
                contentDescription = stringResource(R.string.gen_edit),
                modifier = Modifier.padding(horizontal = 16.dp).size(20.dp).clickable(onClick = { onEditClicked(true) }),
                tint = colorResource(R.color.white_80)
            )
        }
    }
}
