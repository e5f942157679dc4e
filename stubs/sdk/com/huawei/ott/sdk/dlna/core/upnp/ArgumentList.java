// Stand-in for the DLNA SDK's (Huawei OTT DLNA SDK, not served) ordered list of a UPnP action's
// arguments.
package com.huawei.ott.sdk.dlna.core.upnp;

import java.util.ArrayList;

public class ArgumentList extends ArrayList<Argument> {
    public Argument getArgument(int n) {
        return get(n);
    }

    /** The argument with this name, or null. */
    public Argument getArgument(String name) {
        for (Argument arg : this) {
            if (arg.getName().equals(name)) {
                return arg;
            }
        }
        return null;
    }
}
