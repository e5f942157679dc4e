// Stand-in for the DLNA SDK's (Huawei OTT DLNA SDK, not served) UPnP event property: one state
// variable name and its new value.
package com.huawei.ott.sdk.dlna.core.upnp.event;

public class Property {
    private final String name;
    private final String value;

    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
