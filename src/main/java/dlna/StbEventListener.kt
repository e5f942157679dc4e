/*
 * Receives set-top box events from the DLNA engine and keeps DlnaManager's device and MAC lists in
 * step. After each change it publishes a fresh copy of the device list to the state flow. Only the
 * online and offline callbacks act; all the others have empty bodies.
 */
package dlna

import com.huawei.ott.sdk.dlna.bean.OTTSTBCommonEvent
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice
import com.huawei.ott.sdk.dlna.bean.OTTSTBPlaybillChangedEvent
import com.huawei.ott.sdk.dlna.bean.OTTSTBVoiceChangedEvent
import com.huawei.ott.sdk.dlna.engine.DLNA

internal class StbEventListener(private val manager: DlnaManager) : DLNA.DMCListener {
    override fun onCommonCallbackExclude(
        eventType: Int,
        code: Int,
        message: String?,
        extra: String?
    ) {
        // not used
    }

    override fun onCommonCallbackRef(
        eventType: Int,
        code: Int,
        event: OTTSTBCommonEvent?
    ) {
        // not used
    }

    /**
     * Matches the box by device equality, then removes the same index from macAddresses, which
     * relies on the two lists being aligned. A null or unknown device changes nothing and
     * publishes nothing.
     */
    override fun onSTBOfflineCallbackRef(device: OTTSTBDevice?) {
        device?.apply {
            val list = manager.devices
            if (list.contains(this)){
                val index = list.indexOf(this)
                list.removeAt(index)
                manager.macAddresses.removeAt(index)
                // a copy, so the state flow sees a new value
                manager.devicesState.value = list.toList()
            }
        }
    }

    override fun onSTBOnlineCallbackRef(device: OTTSTBDevice?) {

        device ?: return
        val list = manager.devices
        // The check runs before the add, so only a box arriving while the list is empty gets
        // bound. Later boxes do not rebind.
        if (list.size == 0){
            manager.bindDevice(device)
        }

        val macAddresses = manager.macAddresses
        // A box already known by its MAC is removed and appended again, so a reconnecting box
        // moves to the end and no MAC appears twice. For example, [A,B,C] with B coming back
        // becomes [A,C,B].
        if (macAddresses.contains(device.macAddress)){
            val index = macAddresses.indexOf(device.macAddress)
            macAddresses.removeAt(index)
            list.removeAt(index)
        }

        list.add(device)
        macAddresses.add(device.macAddress)

        // a copy, so the state flow sees a new value
        manager.devicesState.value = list.toList()
    }

    override fun onSTBProtocolInfoCallbackRef(protocolInfo: Char) {

    }

    override fun onCommonCallbackRef(
        eventType: Int,
        code: Int,
        event: OTTSTBPlaybillChangedEvent?
    ) {

    }

    override fun onCommonCallbackRef(
        eventType: Int,
        code: Int,
        event: OTTSTBVoiceChangedEvent?
    ) {

    }
}
