/*
 * Keeps the device list shown by dlnaPresenter in step with the repository's device flow. Each
 * emission replaces menuItems and submits the devices sorted by name.
 */
package com.lorlerex.torbevia

import com.lorlerex.common.repositories.DlnaRepository
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MainActivity.initDlna(dlnaRepository: DlnaRepository?) {
    try {
        dlnaRepository?.devicesFlow?.collectLatest {
            menuItems = it
            if (it.isNotEmpty()) {
                dlnaPresenter.submitList(it.sortedWith(DeviceNameComparator()))
            } else {
                // An empty emission shows one placeholder device with id -1 and a no-devices label
                // instead.
                val noDevice = OTTSTBDevice(-1,
                    "",
                    getString(R.string.dlna_remote_noDevices),
                    "",
                    "")
                dlnaPresenter.submitList(listOf(noDevice))
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
