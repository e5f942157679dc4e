package com.huawei.dmpbase;

public class PlayerLog {
    /**
     * Level values passed to DmpBase.writeLog.
     */
    public static final int LOG_DEBUG = 0;

    public static final int LOG_INFO = 1;

    public static final int LOG_WARN = 2;

    public static final int LOG_ERROR = 3;

    public static void d(String tag, String msg)
    {
        DmpBase.writeLog(LOG_DEBUG, tag, msg);
    }

    public static void e(String tag, String msg)
    {
        DmpBase.writeLog(LOG_ERROR, tag, msg);
    }

    public static void i(String tag, String msg)
    {
        DmpBase.writeLog(LOG_INFO, tag, msg);
    }

    // Logs the message followed by the caller's stack frames.
    public static void t(int level, String tag, String msg) {
        Thread thread = Thread.currentThread();
        StackTraceElement[] elements = thread.getStackTrace();
        // A null message is logged as an empty string.
        StringBuilder info = new StringBuilder(msg != null ? msg : "");
        int i = 0;
        for (StackTraceElement elem : elements) {
            String str = elem.toString();
            // Frames at index 0 to 2 are never appended. After them, the walk stops at the first
            // frame whose text starts with "java." or "android".
            if (i > 2) {
                info.append("\r\n");
                info.append(str);
            }

            if (i > 2 && (str.startsWith("java.") || str.startsWith("android"))) {
                break;
            }

            i = i + 1;
        }

        DmpBase.writeLog(level, tag, info.toString());
    }

    public static void w(String tag, String msg)
    {
        DmpBase.writeLog(LOG_WARN, tag, msg);
    }

    public static void e(String tag, Throwable msg)
    {
        // Only the message is logged, not the throwable's own stack. A null message becomes an
        // empty one.
        t(LOG_ERROR, tag, msg.getMessage());
    }
}
