/*
 * Listens for connectivity change broadcasts, works out which kind of network is now in use, and
 * posts the result to the Handler given at construction. The message has what 300 and the NETWORN_
 * type in arg1. onReceive first calls isConnected(Context), which stores the ConnectivityManager
 * in the static connMgr. isWifiConnected and isMobileConnected then reuse connMgr and record the
 * matched network's state in the static mobileState, which getMobileNet reads to pick 2G, 3G or
 * LTE. Because both fields are static, every instance shares them.
 */
package com.huawei.playerinterface;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.dmpbase.PlayerLog;

/**
 * 网络变化监听
 */

public class NetworkChangeReceiver extends BroadcastReceiver{
    private static final String TAG = "NetworkChangeReceiver";
    
    /**
     * 网络变化
     */
    private static final String NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    
    /**
     * 网络不可用
     */
    public static final int NETWORN_NONE = 0x00;
    
    /**
     * 2G网络
     */
    public static final int NETWORN_2G = 0x01;
    
    /**
     * 3G网络
     */
    public static final int NETWORN_3G = 0x02;
    
    /**
     * LTE网络
     */
    public static final int NETWORN_LTE = 0x03;
    
    /**
     * 5G网络
     */
    public static final int NETWORN_5G = 0x04;

    /**
     * Wifi网络
     */
    public static final int NETWORN_WIFI = 0x05;

    /**
     * 其他网络
     */
    public static final int NETWORN_OTHER = 0x06;
    
   
    /**
     * Set only by isConnected(Context). The other isConnected overloads and getMobileNet read it,
     * so that call must come first.
     */
    private static ConnectivityManager connMgr;
    
    private Handler handler;
    /**
     * Last type sent; it is kept per instance and reset to NETWORN_NONE only when no network is
     * connected.
     */
    private int currentNetType = NETWORN_NONE;
    /**
     * SSID of the Wi-Fi network last reported. A repeat broadcast for the same SSID sends nothing.
     * Every non-Wi-Fi outcome clears this field, so a return to the same Wi-Fi after a drop or a
     * mobile period is reported again.
     */
    private String last_wifi_ssid = "";
    /**
     * Holds the state of whichever network last matched in isConnected(ConnectivityManager, int),
     * Wi-Fi or mobile. Nothing clears it, so it keeps its value from earlier calls.
     */
    private static NetworkInfo.State mobileState;
    
    /**
     * The context is only logged and is not kept. A null handler makes onReceive ignore every
     * broadcast.
     */
    public NetworkChangeReceiver(Context context, Handler handler) {
        this.handler = handler;
        PlayerLog.i(TAG, "create finished");
        PlayerLog.i(TAG, "into " + this + " context:" + context + " handle:" + handler);
    }
    
    private static boolean isConnected(Context context) {
        connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        return info != null && info.isConnected(); 
    }
    
    private static boolean isMobileConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }
    
    private static boolean isWifiConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }
    
    /**
     * Ignores context and uses the static connMgr, which is null unless isConnected(Context) has
     * run at least once.
     */
    private static boolean isConnected(Context context, int type) {
        return isConnected(connMgr, type);
    }
    
    @TargetApi(21)
    private static boolean isConnected(ConnectivityManager connMgr, int type) {
        // getAllNetworks needs API level 21. The first connected network of the requested type
        // ends the scan and records its state. Networks with no NetworkInfo are skipped.
        Network[] networks = connMgr.getAllNetworks();
        NetworkInfo info = null;
        for (Network net : networks) {
            info = connMgr.getNetworkInfo(net);
            if (info != null) {
                if (info.getType() == type && info.isConnected()) {
                    mobileState = info.getState();
                    return true;
                }
            }
        }
        return false;
    }
    
    private int getMobileNet() {
        if (mobileState == null
                || connMgr == null) {
            return NETWORN_OTHER;
        }
        
        // The subtype is read from the active network, not from the network matched in
        // isConnected. Only a CONNECTED or CONNECTING mobileState allows a 2G, 3G or LTE answer.
        // Example: an active subtype of NETWORK_TYPE_LTE gives NETWORN_LTE, 3, and an unlisted
        // subtype gives NETWORN_OTHER, 6.
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        if (info != null) {
            if (mobileState == NetworkInfo.State.CONNECTED
                    || mobileState == NetworkInfo.State.CONNECTING) {
                int subType = info.getSubtype();
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return NETWORN_3G;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NETWORN_2G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NETWORN_LTE;
                    default:
                        break;
                }
            }
        }
        
        return NETWORN_OTHER;
    }
    
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (handler == null) {
            return;
        }
        
        if (intent == null
                || TextUtils.isEmpty(intent.getAction())) {
            PlayerLog.i(TAG, "onReceive action is null.");
            return;
        }
        
        String action = intent.getAction();
        PlayerLog.i(TAG, "onReceive action=" + action);
        if (NET_CHANGE_ACTION.equals(action)) {
            // Order matters here: the no-network check sets connMgr, and Wi-Fi is then preferred
            // over mobile when both are connected.
            if (!isConnected(context)) {
                PlayerLog.i(TAG, "Network Unavailable.");
                currentNetType = NETWORN_NONE;
                last_wifi_ssid = "";
            } else if (isWifiConnected(context)) {
                PlayerLog.i(TAG, "Wifi network available.");
                WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String wifi_ssid = wifiInfo.getSSID();
                // When the SSID matches the last report, the method returns without sending a
                // message, and currentNetType keeps its value.
                if(last_wifi_ssid.equals(wifi_ssid)) {
                    return;
                }
                last_wifi_ssid = wifi_ssid;
                currentNetType = NETWORN_WIFI;
            } else if (isMobileConnected(context)) {
                PlayerLog.i(TAG, "Only mobile network available.");
                currentNetType = getMobileNet();
                last_wifi_ssid = "";
            } else {
                currentNetType = NETWORN_OTHER;
                last_wifi_ssid = "";
            }
            // Every NETWORN_ value is zero or more, so this check always passes. A connection that
            // is neither Wi-Fi nor mobile is sent as NETWORN_OTHER.
            if (currentNetType >= 0) {
                Message message = handler.obtainMessage();
                // network change message
                message.what = 300;
                message.arg1 = currentNetType;
                handler.sendMessage(message);
            }
        }
    }

}
