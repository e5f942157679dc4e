// Stand-in for the DLNA SDK's (Huawei OTT DLNA SDK, not served) list of a UPnP device's services.
package com.huawei.ott.sdk.dlna.core.upnp;

import java.util.ArrayList;

public class ServiceList extends ArrayList<Service> {
}
