/*
 * Draws a close icon for the search field that clears the query by calling onClick with an empty
 * string. It appears only when the query has text and isTextFieldEnabled is false. For example, a
 * query of "news" with the field enabled shows no icon.
 */
package com.lorlerex.search.presentation.composables.common

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lorlerex.common.ui.extensions.clickableWithRipple

@Composable
fun SearchTextFieldClearIcon(
    searchQuery: String,
    isTextFieldEnabled: Boolean,
    onClick: (String) -> Unit
) {
    if (searchQuery.isNotEmpty() && !isTextFieldEnabled) {
        val contentDescription = stringResource(cy.com.cyta.cytavisiongo.R.string.gen_delete)
        val painter = painterResource(id = com.landevan.locpush.R.drawable.ic_close)
        val closeText = stringResource(cy.com.cyta.cytavisiongo.R.string.gen_close)
        val tint = colorResource(id = com.landevan.locpush.R.color.white)
        val iconSize = dimensionResource(id = cy.com.cyta.cytavisiongo.R.dimen.settings_icon_size) + 4.dp
        // The 50dp radii make the ripple round over the icon. The semantics block sets the delete
        // label in addition to the close label passed as contentDescription.
        Icon(
            painter = painter,
            contentDescription = closeText,
            modifier = Modifier
                .size(iconSize)
                .clickableWithRipple(
                    rippleRadius = 50.dp, cornerRadius = 50.dp, enabled = true, onClick = { onClick("") }
                )
                .semantics {
                    this.contentDescription = contentDescription
                },
            tint = tint
        )
    }
}
