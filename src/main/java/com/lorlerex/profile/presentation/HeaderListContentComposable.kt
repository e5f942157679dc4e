/*
 * Renders a header-list fragment's devices-or-history list as a lambda that takes a Composer and a
 * changed-bits integer. When the caller reports unchanged inputs and the composer is skipping, the
 * body is skipped. Otherwise it remembers a reference to the fragment's delete-device dialog
 * builder and passes it, with the view model's edit-profile state and bits, to
 * DevicesOrHistoryScreen.
 */
package com.lorlerex.profile.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import antenna.DevicesOrHistoryScreen
import com.lorlerex.common.data.models.ui.DeviceInfoUI

class HeaderListContentComposable(
    private val fragment: HeaderListFragment,
    private val bits: Int,
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        val `$composer` = p1 as Composer
        val `$changed` = (p2 as Number).toInt()
        // Low two bits equal to 0b10 mean no inputs changed; for example $changed = 6 (0b110) with
        // skipping true skips the whole group.
        if ((`$changed` and 0b0011) == 0b0010 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    854076617,
                    `$changed`,
                    -1,
                    "com.lorlerex.profile.presentation.HeaderListFragment.onViewCreated.<anonymous>.<anonymous> (HeaderListFragment.kt:68)",
                )
            }
            val viewModel = fragment.viewModel
            // Remember the delete-device reference while the fragment instance stays the same.
            `$composer`.startReplaceGroup(-240708372)
            val changedInstance = `$composer`.changedInstance(fragment)
            var deleteDevice = `$composer`.rememberedValue()
            // The reference is rebuilt when the fragment differs from the last composition or
            // nothing is stored yet; otherwise the stored one is reused.
            if (changedInstance || deleteDevice == Composer.Empty) {
                val reference = fragment::buildDeleteDeviceDialog
                `$composer`.updateRememberedValue(reference)
                deleteDevice = reference
            }
            `$composer`.endReplaceGroup()
            DevicesOrHistoryScreen(
                editProfileState = viewModel.editProfileStateCopy,
                bits = bits,
                deleteDevice = deleteDevice as (DeviceInfoUI) -> Unit,
                composer = `$composer`,
                changed = 0,
            )
            // The end event is sent only while tracing is active, matching the start call above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
