// Stand-in for the Huawei player SDK's (not served by any registry) log, which writes through the
// SDK's native library: here every message goes to logcat, the level set for the player client
// deciding which ones (0 debug, 1 info, 2 warn, 3 error; 10 or more logs nothing).
package com.huawei.dmpbase;

import android.util.Log;

public final class DmpLog {
    private static volatile int logcatLevel = 0;

    private DmpLog() {
    }

    public static void setLogcatLevelForPlayerClient(int level) {
        logcatLevel = level;
    }

    private static void log(int level, String tag, String msg, Throwable t) {
        if (level < logcatLevel) {
            return;
        }
        int priority = level == 0 ? Log.DEBUG : level == 1 ? Log.INFO : level == 2 ? Log.WARN : Log.ERROR;
        Log.println(priority, tag, t == null ? String.valueOf(msg) : msg + "\n" + Log.getStackTraceString(t));
    }

    public static void d(String tag, String msg) {
        log(0, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        log(1, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        log(2, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        log(3, tag, msg, null);
    }

    public static void e(String tag, Throwable t) {
        log(3, tag, String.valueOf(t), t);
    }

    public static void dLogcat(String tag, String msg) {
        d(tag, msg);
    }

    public static void iLogcat(String tag, String msg) {
        i(tag, msg);
    }

    public static void eLogcat(String tag, String msg) {
        e(tag, msg);
    }

    public static void eLogcat(String tag, String msg, Throwable t) {
        log(3, tag, msg, t);
    }
}
