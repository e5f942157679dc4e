/*
 * Item content for a lazy list that shows the no-results string in the title text size and medium
 * font family, centred in the list.
 */
package app.live.tablet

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

/**
 * fillParentMaxSize sizes this item to the whole list viewport, so the message stays centred on
 * screen even when it is the only item.
 */
val NoResultsSportsItemContent: @Composable LazyItemScope.() -> Unit = {

    Column(
        modifier = Modifier.fillParentMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.search_no_results),
            fontSize = getTitleTextSize(),
            fontFamily = mediumFontFamily
        )
    }

}
