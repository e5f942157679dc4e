/*
 * Wraps a native proxy library reached through static OTTProxy calls and binds every call to one
 * native instance. initProxy must run first, because it stores the id that later calls pass on;
 * before that the id is the long default 0. Most methods check isLoadSuccess first and fall back
 * when the library isn't loaded: setters do nothing, and getters return null, 0, -1 or an empty
 * array. The bitrate bounds live here as well. Both setters push them to the native side, and
 * filtraBitate uses them to filter the parsed bitrate list.
 */
package com.huawei.playerinterface;

import android.text.TextUtils;

import com.huawei.dmpbase.PlayerLog;
import com.huawei.so.OTTProxy;
import com.huawei.so.PlayerProxyListener;

import java.util.Arrays;

/**
 * adaptive proxy interface
 */
public class PlayerProxy {
    private static final String TAG = "HAPlayer_PlayerProxy";

    /**
     * Set by pause and cleared by resume, and only after the library check passes; it is read
     * through isPaused.
     */
    boolean isInPause = false;
    /**
     * Native instance id from initProxy, passed as the first argument of every instance-bound
     * native call.
     */
    private long initId;
    /**
     * Lower filter bound, default 10; together with maxBitrate it forms the inclusive range used
     * by filtraBitate and proxySetFilterBitrate.
     */
    private int minBitrate;
    /**
     * Upper filter bound, default Integer.MAX_VALUE, so by default every value from 10 upward
     * passes.
     */
    private int maxBitrate;

    /**
     * constructed funtion
     */
    public PlayerProxy() {
        PlayerLog.i(TAG, "PlayerProxy -> PlayerProxy()");
        this.minBitrate = 10;
        this.maxBitrate = Integer.MAX_VALUE;
    }

    /**
     * init epp proxy
     */
    public boolean initProxy(PlayerProxyListener eppListener) {
        PlayerLog.d(TAG, "PlayerProxy -> initProxy():initProxy() OTTProxy.isLibSuccess() = " + isLoadSuccess());
        if (isLoadSuccess()) {
            // The listener is registered only after the id is stored, and both steps are skipped
            // when the library isn't loaded.
            initId = OTTProxy.initProxy();
            OTTProxy.setEppListener(eppListener);
            PlayerLog.d(TAG, "PlayerProxy -> initProxy():id: " + initId);
            return true;
        }
        PlayerLog.d(TAG, "loaded  EPP fail");
        return false;
    }

    /**
     * Forwards mode unchanged; on a failed load it returns with no log of its own beyond the one
     * isLoadSuccess writes.
     */
    public void closeIPV6(int mode) {
        if (!isLoadSuccess()) {
            return;
        }
        OTTProxy.native_proxy_close_IPV6(initId, mode);
    }

    /**
     * Set log level for native library
     */
    public void proxySetLogLevel(int log) {
        if (isLoadSuccess()) {
            OTTProxy.native_proxy_set_loglevel(initId, log);
        } else {
            PlayerLog.i(TAG, "set log level failed, because loaded epp failed");
        }
    }

    /**
     * set Time zone
     */
    public void proxySetTimeZone(int timeZone) {
        if (isLoadSuccess()) {
            OTTProxy.native_proxy_set_ntpdiff(initId, timeZone);
        } else {
            PlayerLog.i(TAG, "set time zone failed, because loaded epp failed");
        }
    }

    /**
     * set session ID
     */
    public void setSessionId(String sessionId) {
        if (isLoadSuccess()) {
            PlayerLog.i(TAG, "native_proxy_set_sessionID id= " + initId + " sessionId:" + sessionId);
            OTTProxy.native_proxy_set_sessionID(initId, sessionId);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    /*
     * proxy set play type
     */
    public void proxySetPlayType(int sourceType) {
        if (!isLoadSuccess()) {
            return;
        }
        OTTProxy.native_proxy_set_source_type(this.initId, sourceType);
    }

    /**
     * set playtime for seek
     */
    public void proxySeek(int playTime) {
        // The cast to long comes before the integer division, which truncates: 12345 becomes 12
        // and 999 becomes 0. The value is computed even when the library isn't loaded.
        long tempTime = (long) playTime / 1000;
        if (isLoadSuccess()) {
            PlayerLog.i(TAG, "proxySeek:native_proxy_set_seektime = " + tempTime + " id:" + initId);
            OTTProxy.native_proxy_set_seektime(initId, tempTime);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    /**
     * set coded bitrate to play manually
     */
    public void proxySetFixBitrate(int videoCodedBitrate) {
        PlayerLog.d(TAG, "PlayerProxy -> proxySetFixBitrate(): native_proxy_set_manualbitrate,bitrate ="
                + videoCodedBitrate + " id:" + initId);
        if (isLoadSuccess()) {
            OTTProxy.native_proxy_set_manualbitrate(initId, videoCodedBitrate);
        } else {
            PlayerLog.i(TAG, "Load epp fail");
        }
    }

    /**
     * set the range of bitrate
     */
    public void proxySetFilterBitrate() {
        PlayerLog.d(TAG, "PlayerProxy -> proxySetFilterBitrate():lowBitrate = " + minBitrate + ",highBitrate = " +
                maxBitrate + " id:" + initId);
        if (isLoadSuccess()) {
            // Sends whatever bounds are stored now; setMaxBitrate and setMinBitrate call this
            // right after changing a field.
            OTTProxy.native_proxy_set_filterbitrate(initId, minBitrate, maxBitrate);
        } else {
            PlayerLog.i(TAG, "Load epp fail");
        }
    }

    /**
     * set seek time before play
     */
    public void setSeekTime(long seekTime) {
        if (isLoadSuccess()) {
            // Same truncating division as proxySeek: 1500 becomes 1, and -1500 becomes -1 because
            // Java division rounds toward zero.
            long tempTime = seekTime / 1000;
            PlayerLog.i(TAG, "PlayerProxy -> setSeekTime():native_proxy_set_seektime_onPDT = "
                    + initId + " pdtTime:" + tempTime);
            OTTProxy.native_proxy_set_seektime_onPDT(initId, tempTime);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    /**
     * set cache strategy
     */
    public void setNoCache(int always) {
        if (isLoadSuccess()) {
            OTTProxy.native_proxy_set_with_no_cache(initId, always);
        } else {
            PlayerLog.i(TAG, "fail to setNoCache() ,because Load epp fail");
        }
    }

    /**
     * get bitrate
     */
    public int[] proxyGetBandwidthArray() {
        // Starts empty, so a failed load falls through to the empty-array branch below.
        String webSourceBitrate = "";
        if (isLoadSuccess()) {
            webSourceBitrate = OTTProxy.native_proxy_get_original_bitrate(initId);
            PlayerLog.i(TAG, "PlayerProxy -> proxyGetBandwidthArray(): native_proxy_get_original_bitrate() " +
                    "-- strBitrate = " + webSourceBitrate + " id:" + initId);
        } else {
            PlayerLog.i(TAG, "get bitrate failed ,because load epp failed");
        }

        // TextUtils.isEmpty is true for null as well, so a null native result also yields an empty
        // array.
        if (TextUtils.isEmpty(webSourceBitrate)) {
            PlayerLog.e(TAG, "proxyGetBandwidthArray: get no bitrate data");
            return new int[0];
        } else {
            return filtraBitate(webSourceBitrate);
        }
    }

    public int[] filtraBitate(String webSourceBitrate) {
        // Splits on commas and trims each entry before parsing; trailing empty strings are dropped
        // by split, so "1,2," parses fine, but "1,,2" holds an empty entry and Integer.parseInt
        // throws NumberFormatException.
        String[] bitrates = webSourceBitrate.split(",");
        if (bitrates == null || bitrates.length == 0) {
            PlayerLog.i(TAG, "No data of bitrate");
            return new int[0];
        }
        int[] intbitrates = new int[bitrates.length];
        int j = 0;
        for (String s : bitrates) {
            int fetchedBitrate = Integer.parseInt(s.trim());
            // Bounds are inclusive. Example: "500, 1200,8000" with min 1000 and max 5000 keeps
            // only 1200, so j ends at 1.
            if ((fetchedBitrate >= this.minBitrate) && (fetchedBitrate <= this.maxBitrate)) {
                intbitrates[j] = fetchedBitrate;
                j = j + 1;
            }
        }
        // Trims the array to the j kept values, which stay in their original order.
        final int[] txList = Arrays.copyOf(intbitrates, j);
        return txList;
    }

    public String getTsHMSAdress() {
        if (!isLoadSuccess()) {
            return null;
        } else {
            return OTTProxy.native_proxy_get_ts_ip(initId);
        }
    }

    public boolean isLoadSuccess() {
        // Queries OTTProxy.isLoaded on every call with no caching, so each guarded method logs
        // this error each time the library is missing.
        if (OTTProxy.isLoaded()) {
            return true;
        } else {
            PlayerLog.e(TAG, "isLoadSuccess() loaded =" + OTTProxy.isLoaded());
            return false;
        }
    }

    /**
     * get hms port
     */
    public String getTsHMSPort() {
        if (!isLoadSuccess()) {
            return null;
        }
        // The native port is turned into text; null is returned only when the library isn't
        // loaded.
        return String.valueOf(OTTProxy.native_proxy_get_ts_port(initId));
    }

    /**
     * get videoWidth
     */
    public int proxyGetVideoWidth(int width) {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to proxyGetVideoWidth(),because loaded epp failed");
            // 0 is the result when the library isn't loaded; otherwise the given width is passed
            // on and the native result is returned.
            return 0;
        } else {
            return OTTProxy.native_proxy_get_resolution_width(initId, width);
        }
    }

    /**
     * get videoHeight
     */
    public int proxyGetVideoHeigth(int height) {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to proxyGetVideoHeigth() ,because loaded epp failed");
            // 0 is the result when the library isn't loaded; otherwise the given height is passed
            // on and the native result is returned.
            return 0;
        } else {
            return OTTProxy.native_proxy_get_resolution_height(initId, height);
        }
    }

    /**
     * get download byte number
     */
    public long getDownloadBytes() {
        if (!isLoadSuccess()) {
            PlayerLog.d(TAG, "loaded  EPP fail");
            // -1 is the result when the library isn't loaded.
            return -1;
        } else {
            PlayerLog.i(TAG, "PlayerProxy -> getDownloadBytes():  id:" + initId);
            return OTTProxy.native_proxy_get_http_received_bytes(initId);
        }
    }

    public void disableProxyAgent() {
        if (isLoadSuccess()) {
            PlayerLog.i(TAG, "Disable epp proxy agent");
            OTTProxy.native_proxy_disable_agent(initId);
        } else {
            PlayerLog.i(TAG, "fail to disable epp proxy agent, because Load epp fail");
        }
    }

    public void setCDNrecovery(int isOpen) {
        // nothing to do
    }

    /**
     * get first package time
     */
    public long getFirstPackageTime() {
        if (isLoadSuccess()) {
            PlayerLog.i(TAG, "getFirstPackageTime:  id:" + initId);
            return OTTProxy.native_proxy_get_stop_time(initId);
        } else {
            PlayerLog.i(TAG, "getFirstPackageTime failed ,because load epp failed");
            // 0 is the result when the library isn't loaded.
            return 0;
        }
    }

    /**
     * get tsDownloadSpeed speed
     */
    public long getTsDownloadSpeed() {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to getTsDownloadSpeed() ,because loaded epp failed");
            // -1 is the result when the library isn't loaded.
            return -1;
        } else {
            PlayerLog.i(TAG, "getTsDownloadSpeed id:" + initId);
            return OTTProxy.native_proxy_get_tsdownloadrate(initId);
        }
    }

    /**
     * resume play
     */
    public void resume() {
        if (isLoadSuccess()) {
            // The flag changes only on a loaded library, so after a failed load it keeps its
            // earlier value.
            isInPause = false;
            PlayerLog.i(TAG, "PlayerProxy -> resume():native_proxy_resume = " + initId);
            OTTProxy.native_proxy_resume(initId);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    /**
     * setcookie
     */
    public void setCookie(String cookie) {
        if (!isLoadSuccess()) {
            return;
        }
        OTTProxy.native_proxy_set_manual_cookie(initId, cookie);
    }

    /**
     * set agent
     */
    public void setUserAgent(String ua) {
        if (!isLoadSuccess()) {
            return;
        }
        OTTProxy.native_proxy_set_manual_user_agent(initId, ua);
    }

    /**
     * set live delay switch
     */
    public int setLiveDelaySwitch(int switchLevel) {
        if (!isLoadSuccess()) {
            // -1 on a failed load; otherwise 1 after forwarding, whatever the native call did.
            return -1;
        } else {
            OTTProxy.native_proxy_shorten_living_delay(initId, switchLevel);
            return 1;
        }
    }


    /**
     * pause play
     */
    public void pause() {
        if (isLoadSuccess()) {
            // Set before the native pause call, so isPaused already reads true while that call
            // runs.
            isInPause = true;
            PlayerLog.i(TAG, "PlayerProxy -> setSeekTime():native_proxy_pause = " + initId);
            OTTProxy.native_proxy_pause(initId);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    public void stopDownload() {
        if (!isLoadSuccess()) {
            return;
        }
        PlayerLog.i(TAG, "native_proxy_stop_download ");
        OTTProxy.native_proxy_stop_download(initId);
    }

    public void resumeDownload() {
        if (!isLoadSuccess()) {
            return;
        }
        PlayerLog.i(TAG, "native_proxy_resume_download ");
        OTTProxy.native_proxy_resume_download(initId);
    }

    /**
     * set Max Bitrate
     */
    public void setMaxBitrate(int videoBitrate) {
        // Stored even if the library isn't loaded, so a later filtraBitate still uses it; if max
        // is set below min, filtraBitate keeps no values.
        this.maxBitrate = videoBitrate;
        proxySetFilterBitrate();
    }

    /**
     * set Min Bitrate
     */
    public void setMinBitrate(int videoBitrate) {
        // Stored even if the library isn't loaded; if it is raised above maxBitrate, filtraBitate
        // keeps no values.
        this.minBitrate = videoBitrate;
        proxySetFilterBitrate();
    }

    /**
     * set Segment Length
     */
    public void setSegmentLength(int segmentLength) {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to setSegmentLength() ,because Load epp fail");

            return;
        }
        OTTProxy.native_proxy_set_download_segLen(initId, segmentLength);
    }

    /**
     * set Thread Num
     */
    public void setThreadNum(int threadNum) {

        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to setThreadNum() ,because Load epp fail");

            return;
        }
        OTTProxy.native_proxy_set_download_thread_num(initId, threadNum);
    }

    public void setLongConnetion(int longConn) {

        if (!isLoadSuccess()) {

            return;
        }
        OTTProxy.native_proxy_set_long_connection(initId, longConn);
    }

    /**
     * set x online host
     */
    public void setXOnlineHost(String host) {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to setXOnlineHost() ,because Load epp fail");
            return;
        }
        OTTProxy.native_proxy_set_x_online_host(initId, host);
    }

    /**
     * set LowLatency Content
     */
    public void setLowLatencyContent(int isLowLatency) {
        if (!isLoadSuccess()) {

            PlayerLog.i(TAG, "fail to setLowLatencyContent() ,because Load epp fail");

            return;
        }
        OTTProxy.native_proxy_com_do_set_LLT_flag(initId, isLowLatency);
    }

    /**
     * set multi media information
     */
    public int setMultiMediaInfo(String eitInfo) {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to setMultiMediaInfo() ,because Load epp fail");

            return -1;
        }
        // Returns the native result unchanged, or -1 when the library isn't loaded.
        return OTTProxy.native_proxy_set_muti_media_info(initId, eitInfo);
    }

    /**
     * get multi media information
     */
    public String getMultiMediaInfo() {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to getMultiMediaInfo() ,because Load epp fail");

            return null;
        }
        return OTTProxy.native_proxy_get_muti_media_url(initId);
    }

    /**
     * get eit info
     */
    public synchronized String getEitInfo() {
        // The method is synchronized on this instance, so concurrent getEitInfo calls on one proxy
        // run one at a time.
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to getEitInfo() ,because loaded epp failed");

            return null;
        }
        return OTTProxy.native_proxy_get_eitinfo(initId);
    }

    /**
     * get real play url
     */
    public String getFinlaUrl() {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to getFinlaUrl() ,because loaded epp failed");

            return null;
        }
        return OTTProxy.native_proxy_get_real_playurl(initId);
    }

    public void proxySetPreferedAudioLang(String lang) {
        // Logs the request before the load check, so it appears even when nothing is forwarded.
        PlayerLog.i(TAG, "proxySetPreferedAudioLang:" + lang + " id:" + initId);
        if (isLoadSuccess()) {
            OTTProxy.native_proxy_set_audio_preferedLang(initId, lang);
        } else {
            PlayerLog.i(TAG, "fail to proxySetPreferedAudioLang() ,because Load epp fail");
        }
    }

    public void proxySetPreferedSubtitleLang(String lang) {
        PlayerLog.i(TAG, "proxySetPreferedSubtitleLang:" + lang + " id:" + initId);
        if (isLoadSuccess()) {
            OTTProxy.native_proxy_set_subtitle_preferedLang(initId, lang);
        } else {
            PlayerLog.i(TAG, "fail to proxySetPreferedSubtitleLang() , because Load epp fail");
        }
    }

    /**
     * get new quick seek
     */
    public int proxyGetNewQuickSeek() {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to proxyGetNewQuickSeek() ,because Load epp fail");
            return 0;
        }
        return OTTProxy.native_proxy_get_new_quickseek(initId);
    }

    /**
     * get quick seek absolute time
     */
    public long proxyGetQuickSeekAbsoluteTime() {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to proxyGetQuickSeekAbsoluteTime() ,because Load epp fail");
            return 0;
        }
        return OTTProxy.native_proxy_get_new_quickseek_OnPDT(initId);
    }

    /**
     * get init id
     */
    public long getInitId() {
        return initId;
    }

    /**
     * get max bitrate
     */
    public int getMaxBitrate() {
        return maxBitrate;
    }

    /**
     * get min bitrate
     */
    public int getMinBitrate() {
        return minBitrate;
    }

    /**
     * get subtitle List
     */
    public String[] getSubtitleList() {
        String[] strings = new String[0];
        if (isLoadSuccess()) {
            String subtitleList = OTTProxy.native_proxy_get_subtitle_language_list(initId);
            // A null or empty native list gives an empty array; otherwise the entries are split on
            // commas and not trimmed.
            if (!TextUtils.isEmpty(subtitleList)) {
                final String[] list = subtitleList.split(",");
                return list;
            }
            return strings;
        } else {
            return strings;
        }
    }

    /**
     * get Audio List
     */
    public String[] getAudioList() {
        String[] strings = new String[0];
        if (isLoadSuccess()) {
            String audioList = OTTProxy.native_proxy_get_language_list(initId);
            // There is no empty check here, so an empty native string gives a one-element array
            // holding an empty string, unlike getSubtitleList.
            final String[] list = audioList.split(",");
            return list;
        } else {
            return strings;
        }
    }

    public static String getVer() {
        // Static, and it calls OTTProxy.isLoaded directly, so it needs no instance or id and
        // writes no error log.
        if (OTTProxy.isLoaded()) {
            return OTTProxy.native_proxy_get_eppversion();
        } else {
            return "not support";
        }

    }

    public String getLastErrorHost() {
        if (!isLoadSuccess()) {
            return  null;
        }
        return OTTProxy.native_proxy_get_last_err_host(initId);
    }

    public boolean isPaused() {
        // Returns the flag without synchronization.
        return isInPause;
    }
}
