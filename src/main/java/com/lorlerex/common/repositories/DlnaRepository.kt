package com.lorlerex.common.repositories

import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice
import kotlinx.coroutines.flow.StateFlow

/** Set-top boxes found on the network (DlnaManager). */
interface DlnaRepository {
    val devicesFlow: StateFlow<List<OTTSTBDevice>>

    /** Makes device the box that remote keys go to. */
    fun bindDevice(device: OTTSTBDevice)
}
