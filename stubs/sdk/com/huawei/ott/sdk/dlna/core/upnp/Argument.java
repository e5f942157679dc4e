// Stand-in for the DLNA SDK's (Huawei OTT DLNA SDK, not served) UPnP action argument: name,
// direction ("in" or "out"), related state variable and the value sent or received.
package com.huawei.ott.sdk.dlna.core.upnp;

public class Argument {
    private static final String IN = "in";

    private final String name;
    private final String direction;
    private String value;

    public Argument(String name, String direction, String relatedStateVariable) {
        this.name = name;
        this.direction = direction;
    }

    public String getName() {
        return name;
    }

    public boolean isInDirection() {
        return IN.equalsIgnoreCase(direction);
    }

    public boolean isOutDirection() {
        return !isInDirection();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
