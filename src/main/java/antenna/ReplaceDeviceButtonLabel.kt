/*
 * A button label for a Row content slot that draws the replace_device_btn string in the primary
 * text colour, with the shared button text size and medium font. It ignores the RowScope receiver,
 * so no row-specific placement is applied.
 */
package antenna

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.lorlerex.common.extensions.buttonTextSize
import com.lorlerex.common.extensions.mediumFontFamily

import cy.com.cyta.cytavisiongo.R

object ReplaceDeviceButtonLabel : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = stringResource(R.string.replace_device_btn),
            color = colorResource(R.color.textColorPrimary),
            fontSize = buttonTextSize,
            fontFamily = mediumFontFamily,
        )
    }
}
