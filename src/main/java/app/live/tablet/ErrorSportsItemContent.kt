/*
 * Item content for a lazy list that shows the generic error string. The text is centred
 * horizontally and vertically, drawn in the primary text colour with the bold font family.
 */
package app.live.tablet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lorlerex.common.extensions.boldFontFamily
import cy.com.cyta.cytavisiongo.R

/**
 * fillMaxSize takes only the bounds the lazy item is given, unlike the fillParentMaxSize used for
 * the no-results item, which sizes itself to the list's viewport.
 */
val ErrorSportsItemContent: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.gen_error),
            color = colorResource(R.color.textColorPrimary),
            fontFamily = boldFontFamily,
            textAlign = TextAlign.Center,
        )
    }
}
