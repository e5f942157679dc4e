/*
 * Wraps a set of native libraries behind static Java methods, owning one process-wide "opened"
 * state that gates almost every call. Loading the class loads the native libraries; open() must
 * then run once, where it installs a default uncaught-exception handler, works out a Wi-Fi MAC
 * string, feeds it and an asset license to native code, constructs the native side and sets up
 * logging according to the process name. After open() succeeds, each guarded wrapper forwards to
 * its native method; before that, it logs an error and returns a fallback (DMP_ERR, 0, null, an
 * empty array or the caller's default). Log-upload and log-switch commands go through
 * ClientBinder.dmpExecute rather than the native methods.
 */
package com.huawei.dmpbase;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.remoteplayer.RemoteParameter;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DmpBase {
    public static final int DMP_OK = 0;
    public static final int DMP_ERR = -1;
    private static Context context = null;
    /**
     * Set to true only inside open(), and only after nativeOnConstruct() returns DMP_OK; every
     * guarded wrapper and isLibSuccess() read it, and no method in this class sets it back to
     * false.
     */
    private static boolean isOpened = false;
    /**
     * MAC string chosen by open(), either from shared preferences or probed and then persisted;
     * getWifiMac() returns this cached value, not a fresh lookup.
     */
    private static String wifi_mac = null;
    /**
     * Lazily filled cache for getCurProcessName(); once set, it is returned without rereading
     * /proc.
     */
    private static String process_name = null;
    /**
     * Stays 0 until open() succeeds, then holds the native up time taken right after isOpened
     * became true.
     */
    private static long initial_uptime = 0;
    /**
     * Shared-preferences key under which open() persists the chosen MAC so later launches skip the
     * probing.
     */
    private static final String DMP_WIFI_MAC = "dmp_wifi_mac";
    private static final String LIBSTLBASE = "c++_shared";
    private static final String LIBCURL = "curl";
    private static final String LIBDMPBASE = "dmpbase";
    private static final String LIBCDNSELECTOR = "CDNSelector";
    private static final String TAG = "DmpBase";

    public static native int nativeOnConstruct();

	public static native int nativeStartDebugAgent(String config);

    public static native int nativeStartEventTrace(String traceName);

    public static native int nativeStopEventTrace(String traceName);

	public static native int nativeWriteEventTrace(String traceName, int level, String traceInfo);

    public static native void nativeWriteLog(int level, String tag, String file, int line, String log);

    public static native void nativeWriteAnrLog(String process);

    public static native void nativeWriteCrashLog(String process);

    public static native boolean nativeIsUnderDebug();

    public static native boolean nativeIsRooted();

    public static native void nativeOpenLocalFileLog(String logpath, int loglevel);

    public static native void nativeOpenLogCatLog(int loglevel);

    public static native void nativeCloseLocalFileLog();

    public static native void nativeSetLocalFileLogLevel(int loglevel);

    public static native void nativeCloseLogCatLog();

    public static native void nativeSetLogCatLogLevel(int loglevel);

	public static native String nativeGetDevUid();

	public static native String nativeGetVmxUid();

	public static native long nativeGetUpTime();

	public static native long nativeGetCrashTime(String process);

	public static native long nativeGetCrashBootTime(String process);

	public static native long nativeGetNtpTime();

	public static native void nativeStopDebugAgent();

	public static native String[] nativeGetCrashList();

	public static native void nativeSetDomainList(String domainList);

	public static native int nativeCloudLicenseInit(String appId, String appSec);

	public static native int nativeCloudLicenseGet();

	public static native void nativeSetWifiMac(String macStr);

	public static native void nativeSetAppVer(String verStr);

	public static native String nativeGetWifiName();

	public static native String nativeGetCrashReport(String process);

	public static native String nativeGetCrashCause(String process);

	public static native int nativeGetCpuUsage();

	public static native String nativeGetCpuUsageHistory();

	public static native int nativeGetTotalMemory();

	public static native int nativeGetFreeMemory();

	public static native int nativeGetAppVirtualMemory();

	public static native int nativeGetAppResidentMemory();

	public static native int nativeGetBlackBoxTaskNum();

	public static native int nativeOpenNtpClient(String server);

	public static native void nativeCloseNtpClient();

	public static native String nativeGetDmpBaseVer();

	public static native int nativeSetCaCertPath(String certPath);

	public static native int nativeSetJsonConfig(String config);

	public static native void nativeOnDestruct();

	public static native boolean nativeGetLicenseBool(String key, boolean defaultValue);

	public static native String nativeGetLicenseString(String key, String defaultValue);

	public static native int nativeGetLicenseInt(String key, int defaultValue);

	public static native int nativeSetLicense(String licensePath);

	public static native int nativeLogUploadStart();

	public static native int nativeLogUploadInit(String param);

	public static native int nativeLogUploadStop(
			String uploadId,
			String userId,
			String macAddr,
			String conTime,
			String uploadType,
			String duration,
			String deviceProvision,
			String uploadResult,
			String extraInfo
	);

    static {
        Log.i(TAG, "DmpBase begin load static code.");
        System.loadLibrary(LIBSTLBASE);
        System.loadLibrary(LIBCURL);
        System.loadLibrary(LIBDMPBASE);
        Log.i(TAG, "Succeed to load library " + DmpBase.getDmpBaseVer());
        // This library is optional: a link failure is logged as a warning and class loading
        // continues.
        try {
            System.loadLibrary(LIBCDNSELECTOR);
            Log.i(TAG, "Succeed to load library " + LIBCDNSELECTOR);
        } catch (UnsatisfiedLinkError e) {
            Log.w(TAG, "Failed to load library " + LIBCDNSELECTOR + " : " + e);
        }

    }

    /**
     * Only logs; it does not close native logs or reset isOpened, so open() will still report
     * "already called" afterwards.
     */
    public static synchronized void close() {
        Log.i(TAG, "DmpBase.Close()");
    }

    /**
     * Unlike most wrappers here, the log open, close and level methods are not synchronized.
     */
    public static void closeLocalFileLog() {
        if (isOpened) {
            nativeCloseLocalFileLog();
        } else {
            Log.e(TAG, "Call DmpBase.Open(this) at Application.onCreate() first!");
        }
    }

    public static void closeLogCatLog() {
        if (isOpened) {
            nativeCloseLogCatLog();
            Log.d(TAG, "DmpBase.closeLogCatLog");
        } else {
            Log.e(TAG, "Call DmpBase.Open(this) at Application.onCreate() first!");
        }
    }

	public static synchronized void closeNtpClient() {
        if (isOpened) {
            nativeCloseNtpClient();
        } else {
            Log.e(TAG, "closeNtpClient fail.Should Call DmpBase.Open(this) before");
        }
    }

	/**
	 * Returns DMP_ERR (-1) when open() has not succeeded, otherwise the native result unchanged.
	 */
	public static synchronized int cloudLicenseGet() {
        if (isOpened) {
            return nativeCloudLicenseGet();
        } else {
            Log.e(TAG, "cloudLicenseGet fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }
    }

    /**
     * Derives a MAC-shaped string when no real address could be read, using ANDROID_ID when
     * present and build-property hashes otherwise.
     */
    public static String createPseudoWifiMac(Context context) {
        // get pseudo unique id.
        StringBuilder wifimac = new StringBuilder();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null) {
            // Takes the first twelve characters of ANDROID_ID in pairs, e.g. "0123456789abcdef"
            // gives "01:23:45:67:89:ab" once the trailing colon is removed.
            for (int i = 0; i < 6; ++i) {
                wifimac.append(androidId.charAt(i * 2)).append(androidId.charAt(i * 2 + 1)).append(":");
            }
            // Drops the colon appended after the sixth pair.
            wifimac.deleteCharAt(wifimac.length() - 1);
        } else {
            // Six bytes are built: all four bytes of the TAGS hash, high byte first, then the top
            // two bytes of the SERIAL hash; e.g. id1 = 0x12345678 and id2 = 0x9abcdef0 give
            // "12:34:56:78:9a:bc".
            int id1 = Build.TAGS.hashCode();
            int id2 = Build.SERIAL.hashCode();
            wifimac.append(String.format("%02x:", ((id1 >> 24) & 0x0FF)));
            wifimac.append(String.format("%02x:", ((id1 >> 16) & 0x0FF)));
            wifimac.append(String.format("%02x:", ((id1 >> 8) & 0x0FF)));
            wifimac.append(String.format("%02x:", (id1 & 0x0FF)));
            wifimac.append(String.format("%02x:", ((id2 >> 24) & 0x0FF)));
            wifimac.append(String.format("%02x", ((id2 >> 16) & 0x0FF)));
        }
        return wifimac.toString();
    }

    public static synchronized int cloudLicenseInit(String appid, String appsec) {
        if (isOpened) {
            return nativeCloudLicenseInit(appid, appsec);
        }
        Log.e(TAG, "cloudLicenseInit fail.Should Call DmpBase.Open(this) before");
        return DMP_ERR;
    }

    /**
     * The memory, CPU, task-count, crash-time and up-time getters all return 0 rather than DMP_ERR
     * when not opened.
     */
    public static synchronized int getAppResidentMemory() {
        if (isOpened) {
            return nativeGetAppResidentMemory();
        } else {
            Log.e(TAG, "getAppResidentMemory fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

	public static synchronized int getAppVirtualMemory() {
        if (isOpened) {
            return nativeGetAppVirtualMemory();
        } else {
            Log.e(TAG, "getAppVirtualMemory fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

	public static synchronized int getBlackBoxTaskNum() {
        if (isOpened) {
            return nativeGetBlackBoxTaskNum();
        } else {
            Log.e(TAG, "getBlackBoxTaskNum fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

	public static synchronized int getCpuUsage() {
        if (isOpened) {
            return nativeGetCpuUsage();
        } else {
            Log.e(TAG, "getCpuUsage fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    public static synchronized long getCrashBootTime(String process) {
        if (isOpened) {
            return nativeGetCrashBootTime(process);
        } else {
            Log.e(TAG, "getCrashBootTime fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    public static synchronized String getCrashCause(String process) {
        if (isOpened) {
            return nativeGetCrashCause(process);
        }
        Log.e(TAG, "getCrashCause fail.Should Call DmpBase.Open(this) before");
        return null;
    }

    /**
     * Returns an empty array, not null, when not opened, so callers can iterate without a null
     * check.
     */
    public static synchronized String[] getCrashList() {
        if (isOpened) {
            return nativeGetCrashList();
        }
        Log.e(TAG, "getCrashList fail.Should Call DmpBase.Open(this) before");
        return new String[0];
    }

    public static synchronized String getCrashReport(String process) {
        if (isOpened) {
            return nativeGetCrashReport(process);
        }
        Log.e(TAG, "getCrashReport fail.Should Call DmpBase.Open(this) before");
        return null;
    }

	public static synchronized long getCrashTime(String process) {
        if (isOpened) {
            return nativeGetCrashTime(process);
        } else {
            Log.e(TAG, "getCrashTime fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    /**
     * Reads the name from /proc/<pid>/cmdline, caching it in process_name; not synchronized, so
     * concurrent first calls may each read the file.
     */
    public static String getCurProcessName() {
        int myPid;
        if (process_name != null) {
            return process_name;
        }
        myPid = android.os.Process.myPid();
        String processName = "";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(
                    "/proc/" + myPid + "/cmdline"), "UTF-8"));
            String line = reader.readLine();
            if (line != null) {
                // cmdline arguments are NUL-separated; readLine stops only at a line break, and
                // trim() strips the trailing NUL characters because they are below the space
                // character.
                processName = line.trim();
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.toString());
            }
        }
        // The result is cached even when it is "", so a failed read is not retried on later calls.
        process_name = processName;
        return processName;
    }

    public static synchronized String getDevUid() {
        if (isOpened) {
            return nativeGetDevUid();
        }
        Log.e(TAG, "GetDevUid fail.Should Call DmpBase.Open(this) before !");
        return null;
    }

	/**
	 * Not gated on isOpened, because the static initializer calls it before open() can run.
	 */
	public static synchronized String getDmpBaseVer() {
        return nativeGetDmpBaseVer();
    }

	public static synchronized int getFreeMemory() {
        if (isOpened) {
            return nativeGetFreeMemory();
        } else {
            Log.e(TAG, "getFreeMemory fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

	/**
	 * Returns 0 until open() has succeeded.
	 */
	public static long getInitialTime() {
        return initial_uptime;
    }

    /**
     * The license getters fall back silently to the caller's default before open(), without
     * logging.
     */
    public static synchronized boolean getLicenseBool(String key, boolean defaultValue) {
        if (isOpened) {
            return nativeGetLicenseBool(key, defaultValue);
        }
        return defaultValue;
    }

    public static synchronized int getLicenseInt(String key, int defaultValue) {
        if (isOpened) {
            return nativeGetLicenseInt(key, defaultValue);
        }
        return defaultValue;
    }

    public static synchronized String getLicenseString(String key, String defaultValue) {
        if (isOpened) {
            return nativeGetLicenseString(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Returns DMP_ERR widened to a long (-1) when not opened, whereas getUpTime returns 0.
     */
    public static synchronized long getNtpTime() {
        if (isOpened) {
            return nativeGetNtpTime();
        } else {
            Log.e(TAG, "getNtpTime fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }
    }

	public static synchronized int getTotalMemory() {
        if (isOpened) {
            return nativeGetTotalMemory();
        } else {
            Log.e(TAG, "getTotalMemory fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

	public static synchronized long getUpTime() {
        if (isOpened) {
            return nativeGetUpTime();
        } else {
            Log.e(TAG, "getUpTime fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

	public static synchronized String getVmxUid() {
        if (isOpened) {
            return nativeGetVmxUid();
        }
        Log.e(TAG, "getVmxUid fail.Should Call DmpBase.Open(this) before !");
        return null;
    }

	/**
	 * Returns null before open(), even though wifi_mac is already assigned partway through a
	 * failed open().
	 */
	public static synchronized String getWifiMac() {
        if (isOpened) {
            return wifi_mac;
        }
        Log.e(TAG, "getWifiMac fail.Should Call DmpBase.Open(this) before !");
        return null;
    }

    public static boolean isLibSuccess() {
        return isOpened;
    }

	public static synchronized boolean isRooted() {
        if (isOpened) {
            return nativeIsRooted();
        }
        Log.e(TAG, "isRooted fail.Should Call DmpBase.Open(this) before !");
        return false;
    }

	/**
	 * The Java debugger check runs first and works even before open(); only the native check
	 * depends on isOpened.
	 */
	public static synchronized boolean isUnderDebug() {
        if (Debug.isDebuggerConnected()) {
            return true;
        }
        if (isOpened) {
            return nativeIsUnderDebug();
        }
        Log.e(TAG, "IsUnderDebug fail.Should Call DmpBase.Open(this) before !");
        return false;
    }

    /**
     * Asks WifiManager for the MAC; returns null when the Wi-Fi state cannot be read or changed,
     * typically because a permission is absent.
     */
    public static String loadWifiMacFromManager(Context context) {
        String smac = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            smac = wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            Log.w(TAG, "Failed to get wifi state, \"android.permission.ACCESS_WIFI_STATE\" maybe missing!");
            return null;
        }
        // The mac address may be empty while wifi is off; switch wifi on temporarily to read it.
        if (TextUtils.isEmpty(smac) && !wifiManager.isWifiEnabled()) {
            // Turning Wi-Fi on requires the change-state permission; failure here returns null
            // without further attempts.
            try {
                wifiManager.setWifiEnabled(true);
            } catch (Exception e) {
                Log.w(TAG, "Failed to change wifi state, \"android.permission.CHANGE_WIFI_STATE\" maybe missing!");
                return null;
            }
            // We must wait the wifi manager to get the actual information
            // in this condition.
            final int sleeptime = 10;  //10ms
            // Polls up to 1000 times at 10 ms intervals, so the wait is about 10 seconds at most
            // before giving up with an empty value.
            final int retry = 1000;
            for (int i = 0; i < retry; ++i) {
                smac = wifiManager.getConnectionInfo().getMacAddress();
                if (!TextUtils.isEmpty(smac)) {
                    break;
                }
                try {
                    Thread.sleep(sleeptime);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            // Wi-Fi was off when this branch started, so it is switched off again whether or not
            // an address was obtained.
            wifiManager.setWifiEnabled(false);
        }
        return smac;
    }

    /**
     * Looks for the interface whose name matches the native Wi-Fi interface name and formats its
     * hardware address; returns null if none matches or enumeration fails.
     */
    public static String loadWifiMacFromNetworkInterface(Context context) {
        Enumeration<NetworkInterface> interfaces;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            return null;
        }
        if (null == interfaces) {
            return null;
        }
        // Calls the native method directly, without the isOpened guard; open() reaches this before
        // isOpened is set.
        String wifiName = nativeGetWifiName();
        while (interfaces.hasMoreElements()) {
            NetworkInterface iface = interfaces.nextElement();
            // Interfaces with any other name are skipped, so at most the first matching interface
            // with a non-empty address is used.
            if (!iface.getName().equals(wifiName)) {
                continue;
            }
            byte[] smac = null;
            try {
                smac = iface.getHardwareAddress();
            } catch (SocketException e) {
                return null;
            }
            // An interface with no hardware address is skipped rather than ending the search.
            if (null == smac || smac.length == 0) {
                continue;
            }
            // Byte to 16.
            StringBuilder sbmac = new StringBuilder();
            // Byte values format as two unsigned hex digits, e.g. bytes 0x00, 0x1a, 0xff give
            // "00:1a:ff:" before the trailing colon is removed.
            for (byte bdata : smac) {
                sbmac.append(String.format("%02x:", bdata));
            }
            // The wifi mac address must be not the empty value.
            if (0 < sbmac.length()) {
                // Removes the final colon; the length check guards deleteCharAt against an empty
                // builder.
                sbmac.deleteCharAt(sbmac.length() - 1);
            }
            return sbmac.toString();
        }
        return null;
    }

    /**
     * The three log-upload methods send command codes through ClientBinder.dmpExecute and parse
     * its string reply as an int.
     */
    public static synchronized int logUploadInit(String param) {
        if (!isOpened) {
            Log.e(TAG, "logUploadInit fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }
        int ret = DMP_ERR;
        try {
            // Any exception, including a reply that is not a number, is logged and leaves the
            // result at DMP_ERR.
            ret = Integer.parseInt(ClientBinder.getInstance(null).dmpExecute(1111,
                    new RemoteParameter(param)));
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "logUploadInit", e);
        }
        return ret;
    }

    public static synchronized int logUploadStart() {
        if (!isOpened) {
            Log.e(TAG, "logUploadStart fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }
        int ret = DMP_ERR;
        try {
            // This command sends a null parameter.
            ret = Integer.parseInt(ClientBinder.getInstance(null).dmpExecute(1112, null));
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "logUploadStart", e);
        }
        return ret;
    }

    public static synchronized int logUploadStop(String uploadId, String userId, String macAddr, String conTime, String uploadType, String duration, String deviceProvision, String uploadResult, String extraInfo) {
        if (!isOpened) {
            Log.e(TAG, "logUploadStop fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }
        int ret = DMP_ERR;
        try {
            // Argument order here fixes the order the receiving side sees in the RemoteParameter
            // array.
            String[] params = {uploadId, userId, macAddr, conTime, uploadType, duration, deviceProvision, uploadResult, extraInfo};
            ret = Integer.parseInt(ClientBinder.getInstance(null).dmpExecute(1113,
                    new RemoteParameter(params)));
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "logUploadStop", e);
        }
        return ret;
    }

    /**
     * Idempotent once it succeeds: later calls return DMP_OK without redoing any work; a failed
     * native construct leaves isOpened false, so a later call repeats the whole sequence.
     */
    public static synchronized int open(Context context, int licenseType, String agentConfig) {
        Log.i(TAG, "begin DmpBase.Open() ");
        if (isOpened) {
            Log.i(TAG, "DmpBase.Open() already called.");
            return DMP_OK;
        }
        DmpBase.context = context;
        // The default uncaught-exception handler is replaced for the whole process before anything
        // else can fail; the same handler object later starts ANR monitoring.
        DmpExceptionHandler eh = new DmpExceptionHandler(context);

        Thread.setDefaultUncaughtExceptionHandler(eh);
        // A previously saved MAC takes priority; probing happens only when the preference is
        // absent.
        wifi_mac = readSystemSettings(context, DMP_WIFI_MAC);
        if (wifi_mac == null) {
            // Load the wifi mac.
            wifi_mac = loadWifiMacFromManager(context);
            // Get wifi mac failed? Try from network interface.
            if ((wifi_mac == null) || (wifi_mac.equals("02:00:00:00:00:00"))) {
                // A null result or the exact value "02:00:00:00:00:00" from WifiManager is treated
                // as a failure and the network-interface lookup is tried.
                wifi_mac = loadWifiMacFromNetworkInterface(context);
            }
            // Get wifi mac failed again?
            if ((wifi_mac == null) || (wifi_mac.startsWith("00:90:4c"))) {
                // A null result or an address starting with "00:90:4c" falls back to the pseudo
                // MAC, so wifi_mac is non-null from here on.
                wifi_mac = createPseudoWifiMac(context);
            }
            // Persists the chosen value so the probing, including any temporary Wi-Fi enabling, is
            // skipped on later opens.
            writeSystemSettings(context, DMP_WIFI_MAC, wifi_mac);
        }
        // The MAC is handed to native code before the license and before nativeOnConstruct.
        nativeSetWifiMac(wifi_mac);

        String licenseText = null;
        String licenseFile = "dmp_player.lic";
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        // Copies the license asset 1024 bytes at a time into memory; read() returns -1 at end of
        // stream, which stops the loop.
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            baos = new ByteArrayOutputStream();
            is = context.getAssets().open(licenseFile);
            while ((len = is.read(buffer)) > 0) {
                baos.write(buffer, 0, len);
            }
            // A missing or unreadable asset leaves licenseText null, which only produces a warning
            // below; open() continues.
            licenseText = baos.toString("UTF-8");
        } catch (IOException e) {
            // ignored
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (licenseText == null) {
            Log.w(TAG, "The license file for DMP Player (" + licenseFile + ") is missing!");
        } else {
            Log.i(TAG, "The license for DMP Player is \r\n" + licenseText);
            // Calls the native setter directly because isOpened is still false here, and
            // setLicense() would return -2.
            nativeSetLicense(licenseText);
        }

        // Everything before this point is kept even when construction fails, including the
        // exception handler and the stored MAC.
        if (DmpBase.nativeOnConstruct() != DMP_OK) {
            Log.e(TAG, "DMP native construct failed!");
            return DMP_ERR;
        }
        // Must be set before getUpTime(), which returns 0 while isOpened is false.
        isOpened = true;

        initial_uptime = getUpTime();

        String processName = getCurProcessName();
        Log.i(TAG, "processName:" + processName);
        // A process name without ":" is taken as the main process: it stops the debug agent,
        // starts ANR monitoring, sets the player-client logcat level and creates the ClientBinder
        // with this context.
        if (!processName.contains(":")) {
            nativeStopDebugAgent();
            eh.startAnrMonitor();
            DmpLog.setLogcatLevelForPlayerClient(licenseType);
            ClientBinder.getInstance(context);
        } else if (processName.contains(":player")) { // player process
            // In the ":player" process, licenseType 10 closes both logs; any other value opens
            // them with licenseType as the log level and agentConfig as the file-log path. Other
            // processes with ":" get neither branch.
            if (licenseType == 10) {
                closeLocalFileLog();
                closeLogCatLog();
            } else {
                openLocalFileLog(agentConfig, licenseType);
                openLogCatLog(licenseType);
            }
        }

        Log.i(TAG, "end DmpBase.Open(): ");
        return DMP_OK;
    }

    public static void openLocalFileLog(String log_dir, int loglevel) {
        if (isOpened) {
            nativeOpenLocalFileLog(log_dir, loglevel);
            Log.d(TAG, "DmpBase.openLocalFileLog(" + log_dir + " , " + loglevel + ")");
        } else {
            Log.e(TAG, "Call DmpBase.Open(this) at Application.onCreate() first!");
        }
    }

    public static void openLogCatLog(int loglevel) {
        if (isOpened) {
            nativeOpenLogCatLog(loglevel);
            Log.d(TAG, "DmpBase.openLogCatLog(" + loglevel + ")");
        } else {
            Log.e(TAG, "Call DmpBase.Open(this) at Application.onCreate() first!");
        }
    }

    public static synchronized int openNtpClient(String server) {
        if (isOpened) {
            return nativeOpenNtpClient(server);
        } else {
            Log.e(TAG, "openNtpClient fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }
    }

    /**
     * Reads from the private "dmpbase" preferences file; returns null when the key was never
     * written, which open() uses to decide whether to probe.
     */
    public static String readSystemSettings(Context context, String key) {
        return context.getSharedPreferences("dmpbase", Context.MODE_PRIVATE).getString(key, null);
    }

    public static synchronized int setCaCertPath(String certpath) {
        if (isOpened) {
            return nativeSetCaCertPath(certpath);
        } else {
            Log.e(TAG, "setCaCertPath fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }
    }

    public static synchronized void setDomainList(String domainList) {
        if (isOpened) {
            nativeSetDomainList(domainList);
        } else {
            Log.e(TAG, "setDomainList fail.Should Call DmpBase.Open(this) before");
        }
    }

    public static synchronized int setJsonConfig(String config) {
        if (isOpened) {
            return nativeSetJsonConfig(config);
        } else {
            Log.e(TAG, "setJsonConfig fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }
    }

    /**
     * Returns -2 before open(), distinct from the DMP_ERR used elsewhere, and logs the full
     * license text in both cases.
     */
    public static synchronized int setLicense(String licenseText) {
        PlayerLog.d("DmpBase", "setLicense:" + licenseText);
        if (isOpened) {
            return nativeSetLicense(licenseText);
        } else {
            return -2;
        }
    }

    /**
     * Level changes are forwarded only after open(); before that they are logged as errors and
     * dropped.
     */
    public static void setLocalFileLogLevel(int loglevel) {
        if (isOpened) {
            nativeSetLocalFileLogLevel(loglevel);
            Log.d(TAG, "DmpBase.SetLocalFileLogLevel(" + loglevel + ")");
        } else {
            Log.e(TAG, "Call DmpBase.Open(this) at Application.onCreate() first!");
        }
    }

    public static void setLogCatLogLevel(int loglevel) {
        if (isOpened) {
            nativeSetLogCatLogLevel(loglevel);
            Log.d(TAG, "DmpBase.setLogCatLogLevel(" + loglevel + ")");
        } else {
            Log.e(TAG, "Call DmpBase.Open(this) at Application.onCreate() first!");
        }
    }

    public static synchronized int startDebugAgent(String config) {
        if (isOpened) {
            return nativeStartDebugAgent(config);
        }
        Log.e(TAG, "StartDebugAgent fail. Should Call DmpBase.Open(this) before !");
        return DMP_ERR;
    }

    public static synchronized int startEventTrace(String traceName) {
        if (isOpened) {
            return nativeStartEventTrace(traceName);
        }
        Log.e(TAG, "startEventTrace fail.Should Call DmpBase.Open(this) before !");
        return DMP_ERR;
    }

	public static synchronized void stopDebugAgent() {
        if (isOpened) {
            nativeStopDebugAgent();
        } else {
            Log.e(TAG, "stopDebugAgent fail.Should Call DmpBase.Open(this) before !");
        }
    }

	public static synchronized int stopEventTrace(String traceName) {
        if (isOpened) {
            return nativeStopEventTrace(traceName);
        }
        Log.e(TAG, "StopDiagTrace fail.Should Call DmpBase.Open(this) before ");
        return DMP_ERR;
    }

    /**
     * Not gated on isOpened; the log target and command id are sent as a two-element string array.
     */
    public static void switchDmpLog(int cmdid, String logcat) {
        ClientBinder.getInstance(null).dmpExecute(1101, new RemoteParameter(new String[]{logcat, String.valueOf(cmdid)}));
    }

    public static synchronized int writeEventTrace(String traceName, int level, String traceInfo) {
        if (isOpened) {
            return nativeWriteEventTrace(traceName, level, traceInfo);
        }
        Log.e(TAG, "writeDiagTrace fail.Should Call DmpBase.Open(this) before !");
        return DMP_ERR;
    }

    /**
     * Before open(), the level is shifted by 3 into an Android priority, e.g. level 0 becomes 3
     * (DEBUG) and level 1 becomes 4 (INFO).
     */
    public static synchronized void writeLog(int level, String tag, String log) {
        if (isOpened) {
            // Picks the frame at index 4 of the current thread's stack for the file name and line
            // number, so the result depends on how many calls sit between the logging site and
            // this method.
            StackTraceElement stInfo = Thread.currentThread().getStackTrace()[4];
            nativeWriteLog(level, tag, stInfo.getFileName(), stInfo.getLineNumber(), log);
        } else {
            Log.println(level + 3, tag, log);
        }
    }

    /**
     * Same as writeLog, but the caller supplies file and line instead of reading the stack.
     */
    public static synchronized void writeRawLog(int level, String tag, String file, int line, String log) {
        if (isOpened) {
            nativeWriteLog(level, tag, file, line, log);
        } else {
            Log.println(level + 3, tag, log);
        }
    }

	/**
	 * Uses commit(), so the write to the "dmpbase" preferences file completes before returning;
	 * its boolean result is not checked.
	 */
	public static void writeSystemSettings(Context context, String key, String value) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences("dmpbase", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

}
