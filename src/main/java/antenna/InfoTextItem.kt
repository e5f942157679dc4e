/*
 * A lazy-list item that shows a line of left-aligned text across a fraction of the available
 * width, followed by an 8 dp gap.
 */
package antenna

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.bodyMediumTextSize
import com.lorlerex.common.extensions.mediumFontFamily

import cy.com.cyta.cytavisiongo.R

class InfoTextItem(
    val text: String?,
    val width: Float
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // A null text falls back to the no_info string resource. The width value is passed to
        // fillMaxWidth as a fraction, so 0.5 spans half the available width.
        Text(
            text = text ?: stringResource(R.string.no_info),
            Modifier.fillMaxWidth(width),
            colorResource(R.color.textColorPrimary),
            fontSize = bodyMediumTextSize,
            fontFamily = mediumFontFamily,
            textAlign = TextAlign.Start
        )
        // The spacer follows the text in every case, including the fallback text.
        Spacer(Modifier.height(8.dp))
    }
}
