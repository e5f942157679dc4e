// Stand-in for the DLNA SDK's (Huawei OTT DLNA SDK, not served by any registry) debug log: messages
// are logged only while switched on, warnings always.
package com.huawei.ott.sdk.dlna.core.util;

import android.util.Log;

public final class Debug {
    private static final String TAG = "DLNA";
    private static volatile boolean enabled = false;

    private Debug() {
    }

    public static void on() {
        enabled = true;
    }

    public static void off() {
        enabled = false;
    }

    public static void message(String s) {
        if (enabled) {
            Log.d(TAG, String.valueOf(s));
        }
    }

    public static void warning(String s) {
        Log.w(TAG, String.valueOf(s));
    }

    public static void warning(Throwable e) {
        Log.w(TAG, String.valueOf(e), e);
    }
}
