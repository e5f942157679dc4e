// Stand-in for the Huawei player SDK's (not served by any registry) offline-download engine, a
// native library that is not here: it cannot be initialised (-1), so offline play URLs are not
// resolved and download commands fail.
package com.huawei.ott.eop;

public final class OTTEop {
    private OTTEop() {
    }

    public static int eopInit() {
        return -1;
    }

    /** The local play URL of an offline item; null, as no engine holds any. */
    public static String eopGetPlayUrl(String offlineId) {
        return null;
    }

    public static String downloadExecute(int downloadVersion, int taskHandle, String functionKey, String functionPara) {
        return "Library is not initialed";
    }

    public static void eopRelease() {
    }
}
