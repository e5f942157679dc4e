/*
 * Draws one settings dialog row: an optional icon followed by the item's title, laid out left to
 * right in a full-width row with 16dp side padding and vertical centering. The icon appears only
 * when AppConfig.flavor is not BaseFlavor.Cyta and the item has a drawableRes.
 */
package settings.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import config.AppConfig
import com.lorlerex.common.BaseFlavor
import com.lorlerex.common.data.models.SettingsItem
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import cy.com.cyta.cytavisiongo.R

@Composable
fun SettingsDialogItemRowContent(settingsItem: SettingsItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // For BaseFlavor.Cyta both the icon and its spacer are skipped, so the title starts right
        // at the row's padding.
        if (AppConfig.flavor != BaseFlavor.Cyta) {
            // A null drawableRes gives neither icon nor spacer.
            settingsItem.drawableRes?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = stringResource(id = settingsItem.title),
                    modifier = Modifier.size(dimensionResource(R.dimen.settings_icon_size))
                )
                // The spacer sits inside let, so the gap exists only beside an icon.
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.settings_spacer)))
            }
        }
        // All colons are stripped from the shown title, not just a trailing one: "Language:" shows
        // as "Language".
        Text(
            text = stringResource(id = settingsItem.title).replace(":", ""),
            color = colorResource(id = R.color.textColorPrimary),
            fontSize = getSubtitleTextSize(),
            fontFamily = mediumFontFamily
        )
    }
}
