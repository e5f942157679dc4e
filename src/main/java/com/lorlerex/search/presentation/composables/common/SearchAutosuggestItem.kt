/*
 * Shows the autosuggest hint string followed by an 8dp gap. Its invoke operator is an extension on
 * LazyItemScope, so an instance can be called directly as the content of a lazy list item.
 */
package com.lorlerex.search.presentation.composables.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import cy.com.cyta.cytavisiongo.R

/**
 * Composable displaying an "autosuggest" hint message.
 *
 * @param textColor The color of the message text.
 */
class SearchAutosuggestItem(val textColor: Color) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = stringResource(id = R.string.search_autosuggest_message),
            color = textColor,
            fontSize = getSubtitleTextSize(),
            fontFamily = mediumFontFamily,
        )
        // Leaves an 8dp horizontal gap after the message, separating it from whatever follows in
        // the row.
        Spacer(modifier = Modifier.width(8.dp))
    }
}
