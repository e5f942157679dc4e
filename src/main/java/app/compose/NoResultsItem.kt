/*
 * Shows a lazy-list item with the localized "no search results" message, centred horizontally and
 * vertically in a column. The text uses the shared title text size and medium font family, so it
 * matches other titles.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily

import cy.com.cyta.cytavisiongo.R

internal object NoResultsItem {
    @Composable
    internal operator fun LazyItemScope.invoke() {
        // fillParentMaxSize sizes the column to the list's viewport, so the message sits in the
        // middle of the visible area and not at the top of a small item.
        Column(
            modifier = Modifier.fillParentMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.search_no_results),
                fontSize = getTitleTextSize(),
                fontFamily = mediumFontFamily
            )
        }
    }
}
