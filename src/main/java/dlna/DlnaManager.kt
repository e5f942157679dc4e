/*
 * Owns the DLNA engine session for set-top boxes and exposes the boxes it finds as a read-only
 * state flow. init sets up the engine, attaches the listener and opens it, so discovery starts as
 * soon as the object exists. After that, the listener edits the device lists and republishes them.
 */
package dlna

import android.app.Application

import com.lorlerex.common.data.models.dlna.RemoteKey
import com.lorlerex.common.repositories.DlnaRepository
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice
import com.huawei.ott.sdk.dlna.engine.DLNA

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DlnaManager(application: Application) : DlnaRepository {

    val devicesState = MutableStateFlow(emptyList<OTTSTBDevice>())
    override val devicesFlow = devicesState.asStateFlow()

    /**
     * This list and macAddresses stay index-aligned: entry i of each describes the same box, and
     * the listener removes from both at one shared index.
     */
    internal val devices = mutableListOf<OTTSTBDevice>()

    internal val macAddresses = mutableListOf<String>()

    internal val listener = StbEventListener(this)

    val stbCache = StbState()

    lateinit var dlna : DLNA

    // Starts discovery at once: found and lost boxes reach devicesFlow through the listener.
    init {
        dlna = DLNA.getInstance().apply {
            init(application, null)
            setDLNAListener(listener)
            open()
        }
    }

    /**
     * The listener calls this for a box that comes online while the device list is empty.
     */
    override fun bindDevice(device: OTTSTBDevice){
        dlna.setDeviceId(device.deviceId)
    }

    fun sendRemoteKey(control: RemoteKey){
        // The key travels as a text parameter, so a key whose keyCode is 5 is sent as keyCode=5.
        dlna.remoteKey("keyCode=${control.keyCode}", true)
    }
}
