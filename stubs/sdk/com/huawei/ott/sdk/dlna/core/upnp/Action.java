// Stand-in for the DLNA SDK's (Huawei OTT DLNA SDK, not served by any registry) UPnP action: its
// arguments, and the SOAP control request that sends the input values to the service's control URL
// and reads the output values from the response.
package com.huawei.ott.sdk.dlna.core.upnp;

import com.huawei.ott.sdk.dlna.core.util.Debug;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Action {
    private final Service service;
    private String name;
    private ArgumentList argumentList;

    Action(Service service, String name, ArgumentList argumentList) {
        this.service = service;
        this.name = name;
        this.argumentList = argumentList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArgumentList getArgumentList() {
        return argumentList;
    }

    public void setArgumentList(ArgumentList argumentList) {
        this.argumentList = argumentList;
    }

    /** The output arguments, holding the values of the last response. */
    public ArgumentList getOutputArgumentList() {
        ArgumentList out = new ArgumentList();
        for (Argument arg : argumentList) {
            if (arg.isOutDirection()) {
                out.add(arg);
            }
        }
        return out;
    }

    public Argument getArgument(String name) {
        return argumentList.getArgument(name);
    }

    /** Sets the value of the named argument; a name the action doesn't have is ignored. */
    public void setArgumentValue(String name, String value) {
        Argument arg = getArgument(name);
        if (arg != null) {
            arg.setValue(value);
        }
    }

    public void setArgumentValue(String name, int value) {
        setArgumentValue(name, Integer.toString(value));
    }

    /** Sends the action; true when the service answered 200 with every output argument. */
    public boolean postControlAction() {
        return postControlAction(true);
    }

    /**
     * Sends the action. With requireAllOutputs false, output arguments missing from the response
     * are left empty and the call still succeeds on a 200 answer.
     */
    public boolean postControlAction(boolean requireAllOutputs) {
        StringBuilder body = new StringBuilder();
        body.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n")
            .append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" ")
            .append("s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>")
            .append("<u:").append(name).append(" xmlns:u=\"").append(service.getServiceType()).append("\">");
        for (Argument arg : argumentList) {
            if (arg.isInDirection()) {
                String value = arg.getValue() == null ? "" : arg.getValue();
                body.append('<').append(arg.getName()).append('>').append(UpnpHttp.escape(value))
                    .append("</").append(arg.getName()).append('>');
            }
        }
        body.append("</u:").append(name).append("></s:Body></s:Envelope>");
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Content-Type", "text/xml; charset=\"utf-8\"");
        headers.put("SOAPACTION", "\"" + service.getServiceType() + "#" + name + "\"");
        try {
            UpnpHttp.Response response = UpnpHttp.send("POST", service.getControlURL(), headers, body.toString());
            if (response.status != 200) {
                Debug.warning("[" + name + "] HTTP " + response.status);
                return false;
            }
            Element result = findResponse(UpnpHttp.parse(response.body).getDocumentElement());
            boolean complete = true;
            for (Argument arg : argumentList) {
                if (arg.isOutDirection()) {
                    String value = result == null ? null : UpnpHttp.childText(result, arg.getName());
                    arg.setValue(value == null ? "" : value);
                    complete &= value != null;
                }
            }
            return complete || !requireAllOutputs;
        } catch (IOException | RuntimeException e) {
            Debug.warning(e);
            return false;
        }
    }

    /** The <NameResponse> element inside the SOAP body. */
    private Element findResponse(Element envelope) {
        Element soapBody = UpnpHttp.child(envelope, "Body");
        if (soapBody == null) {
            return null;
        }
        NodeList nodes = soapBody.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && UpnpHttp.localName(node).endsWith("Response")) {
                return (Element) node;
            }
        }
        return null;
    }
}
