// Stand-in for the DLNA SDK's (Huawei OTT DLNA SDK, not served) UPnP event listener: told of each
// GENA event a subscribed service sends.
package com.huawei.ott.sdk.dlna.core.upnp.event;

public interface EventListener {
    void eventNotifyReceived(String sid, long seq, PropertyList list);
}
