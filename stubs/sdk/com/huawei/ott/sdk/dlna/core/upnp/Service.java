// Stand-in for the DLNA SDK's (Huawei OTT DLNA SDK, not served by any registry) UPnP service: its
// type and URLs from the device description, its actions read from its service description (fetched
// on first use), and the event subscription the control point holds on it.
package com.huawei.ott.sdk.dlna.core.upnp;

import com.huawei.ott.sdk.dlna.core.util.Debug;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Service {
    private final String serviceType;
    private final String descriptionURL;
    private final String controlURL;
    private final String eventSubURL;
    private Map<String, Action> actions;

    /** Subscription id, null while not subscribed. */
    volatile String sid;
    /** Subscription timeout in seconds the device granted; 0 while not subscribed or infinite. */
    private volatile long timeout;

    Service(String serviceType, String descriptionURL, String controlURL, String eventSubURL) {
        this.serviceType = serviceType;
        this.descriptionURL = descriptionURL;
        this.controlURL = controlURL;
        this.eventSubURL = eventSubURL;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getDescriptionURL() {
        return descriptionURL;
    }

    String getControlURL() {
        return controlURL;
    }

    String getEventSubURL() {
        return eventSubURL;
    }

    public long getTimeout() {
        return timeout;
    }

    void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /** The action of this name from the service description, or null (also when it can't be read). */
    public synchronized Action getAction(String name) {
        if (actions == null) {
            try {
                actions = loadActions();
            } catch (IOException e) {
                Debug.warning(e);
                return null;
            }
        }
        return actions.get(name);
    }

    private Map<String, Action> loadActions() throws IOException {
        UpnpHttp.Response response = UpnpHttp.send("GET", descriptionURL, null, null);
        if (response.status != 200) {
            throw new IOException("service description " + descriptionURL + ": HTTP " + response.status);
        }
        Map<String, Action> result = new LinkedHashMap<>();
        Element list = UpnpHttp.child(UpnpHttp.parse(response.body).getDocumentElement(), "actionList");
        if (list == null) {
            return result;
        }
        NodeList nodes = list.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (!(node instanceof Element) || !UpnpHttp.localName(node).equals("action")) {
                continue;
            }
            Element action = (Element) node;
            ArgumentList arguments = new ArgumentList();
            Element args = UpnpHttp.child(action, "argumentList");
            if (args != null) {
                NodeList argNodes = args.getChildNodes();
                for (int j = 0; j < argNodes.getLength(); j++) {
                    Node arg = argNodes.item(j);
                    if (arg instanceof Element && UpnpHttp.localName(arg).equals("argument")) {
                        arguments.add(new Argument(UpnpHttp.childText((Element) arg, "name"),
                            UpnpHttp.childText((Element) arg, "direction"),
                            UpnpHttp.childText((Element) arg, "relatedStateVariable")));
                    }
                }
            }
            String name = UpnpHttp.childText(action, "name");
            result.put(name, new Action(this, name, arguments));
        }
        return result;
    }
}
