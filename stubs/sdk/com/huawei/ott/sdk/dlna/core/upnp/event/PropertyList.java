// Stand-in for the DLNA SDK's (Huawei OTT DLNA SDK, not served) list of the properties one UPnP
// event carries.
package com.huawei.ott.sdk.dlna.core.upnp.event;

import java.util.ArrayList;

public class PropertyList extends ArrayList<Property> {
    public Property getProperty(int n) {
        return get(n);
    }
}
