/*
 * Renders the header block of a device list as one lazy-list item. It draws an information
 * message, then a titled entry for the first of the user's own devices, then a heading that counts
 * the other devices. Nothing is drawn unless mode is 0. The other devices themselves are not drawn
 * here, only their heading and a trailing gap.
 */
package antenna

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.ui.DeviceInfoUI
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.subtitleTextSize

import cy.com.cyta.cytavisiongo.R

class DevicesSectionItem(
    val mode: Int,
    val myDevices: List<DeviceInfoUI>,
    val otherDevices: List<DeviceInfoUI?>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Any non-zero mode yields an empty item, which skips even the information message.
        if (mode != 0) {
            return
        }

        InformationMessage(Modifier)
        // My devices section
        if (myDevices.isNotEmpty()) {
            Text(
                text = stringResource(R.string.replace_device_my_device),
                color = colorResource(R.color.textColorPrimary),
                fontSize = subtitleTextSize,
                fontFamily = mediumFontFamily,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Only the first entry of myDevices is shown, with showSignOut false and a no-op
            // sign-out handler.
            DeviceItemUi(
                deviceInfoUI = myDevices.first(),
                showSignOut = false,
                onSignOutClicked = {},
            )
        }
        // Other devices section
        if (otherDevices.isNotEmpty()) {
            Spacer(modifier = Modifier.height(24.dp))

            // The count includes null entries, so three entries of which one is null still read
            // "(3)".
            Text(
                text = stringResource(R.string.replace_device_other_devices) + " (" + otherDevices.size + ")",
                color = colorResource(R.color.textColorPrimary),
                fontSize = subtitleTextSize,
                fontFamily = mediumFontFamily,
            )

            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
