// Stand-in for the DLNA SDK's (Huawei OTT DLNA SDK, not served by any registry) UPnP device: read
// from the device description found at the location the device announced; its services include
// those of embedded devices.
package com.huawei.ott.sdk.dlna.core.upnp;

import java.io.IOException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Device {
    private final String location;
    private final String friendlyName;
    private final String udn;
    private final ServiceList serviceList = new ServiceList();

    /** When this device's announcement runs out (elapsed milliseconds since the epoch). */
    long expiresAt;

    private Device(String location, Element root) {
        this.location = location;
        Element device = UpnpHttp.child(root, "device");
        String base = UpnpHttp.childText(root, "URLBase");
        if (base == null || base.isEmpty()) {
            base = location;
        }
        this.friendlyName = device == null ? null : UpnpHttp.childText(device, "friendlyName");
        this.udn = device == null ? null : UpnpHttp.childText(device, "UDN");
        if (device != null) {
            addServices(device, base);
        }
    }

    /** Fetches and reads the description at location. */
    static Device load(String location) throws IOException {
        UpnpHttp.Response response = UpnpHttp.send("GET", location, null, null);
        if (response.status != 200) {
            throw new IOException("description " + location + ": HTTP " + response.status);
        }
        return new Device(location, UpnpHttp.parse(response.body).getDocumentElement());
    }

    private void addServices(Element device, String base) {
        Element services = UpnpHttp.child(device, "serviceList");
        if (services != null) {
            NodeList nodes = services.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node instanceof Element && UpnpHttp.localName(node).equals("service")) {
                    Element s = (Element) node;
                    serviceList.add(new Service(UpnpHttp.childText(s, "serviceType"),
                        UpnpHttp.resolve(base, UpnpHttp.childText(s, "SCPDURL")),
                        UpnpHttp.resolve(base, UpnpHttp.childText(s, "controlURL")),
                        UpnpHttp.resolve(base, UpnpHttp.childText(s, "eventSubURL"))));
                }
            }
        }
        Element embedded = UpnpHttp.child(device, "deviceList");
        if (embedded != null) {
            NodeList nodes = embedded.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node instanceof Element && UpnpHttp.localName(node).equals("device")) {
                    addServices((Element) node, base);
                }
            }
        }
    }

    public String getLocation() {
        return location;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getUDN() {
        return udn;
    }

    public ServiceList getServiceList() {
        return serviceList;
    }

    /** The service of this type, or null. */
    public Service getService(String serviceType) {
        for (Service service : serviceList) {
            if (serviceType.equals(service.getServiceType())) {
                return service;
            }
        }
        return null;
    }
}
