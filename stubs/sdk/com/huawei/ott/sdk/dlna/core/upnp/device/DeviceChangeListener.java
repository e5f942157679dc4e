// Stand-in for the DLNA SDK's (Huawei OTT DLNA SDK, not served) UPnP device listener: told when the
// control point finds a device on the network and when one leaves or expires.
package com.huawei.ott.sdk.dlna.core.upnp.device;

import com.huawei.ott.sdk.dlna.core.upnp.Device;

public interface DeviceChangeListener {
    void deviceAdded(Device device);

    void deviceRemoved(Device device);
}
