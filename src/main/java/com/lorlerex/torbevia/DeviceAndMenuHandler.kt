package com.lorlerex.torbevia

import com.lorlerex.common.data.models.ui.MenuItemType
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice

/**
 * Branch 0 expects an OTTSTBDevice and others a MenuItemType; the menu's null (a tap on the system
 * gesture area below it) is absorbed.
 */
class DeviceAndMenuHandler(val activity: MainActivity, val branch: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (branch) {
            0 -> {
                val device = arg as OTTSTBDevice
                // With no DLNA repository the device is not bound.
                activity.dlnaRepository.orElse(null)?.bindDevice(device)
            }
            else -> if (arg != null) activity.selectMenuItem(arg as MenuItemType)
        }
    }
}
