// Stand-in for the DLNA SDK's (Huawei OTT DLNA SDK, not served by any registry) parameter holder:
// keeps the device id the app hands over at init.
package com.huawei.ott.sdk.dlna.engine;

public final class DLNAParam {
    private static volatile String deviceMAC;

    private DLNAParam() {
    }

    public static void setDeviceMAC(String mac) {
        deviceMAC = mac;
    }
}
