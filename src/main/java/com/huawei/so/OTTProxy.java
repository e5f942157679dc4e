/*
 * Bridges Java to three native libraries that are loaded once when the class initializes, with the
 * outcome kept in loaded. One proxy handle at a time is tracked in lastProxy. initProxy creates
 * the handle and clears the listener, and releaseProxy frees a handle and zeroes both, so
 * setEppListener has to be called after initProxy. eppCallbackFunc passes an integer code on to
 * whichever listener is set. sqmExecute is a string-in, string-out dispatcher: it maps a numeric
 * function id to one native call, parses handles and numbers out of its string arguments, and
 * turns the result back into a string.
 */
package com.huawei.so;

import com.huawei.dmpbase.PlayerLog;
import com.huawei.loadlibrary.LoadLibExceptionManager;

public final class OTTProxy
{
  public static final int CA_BREAKDOWN = 2;
  public static final int CONNECTION_STAT = 20;
  public static final int EIT_BLACKOUT_START = 18;
  public static final int EIT_BLACKOUT_STOP = 19;
  public static final int EIT_DURATION = 8;
  public static final int EIT_EVENTNAME = 6;
  public static final int EIT_INFO = 3;
  public static final int EIT_START_TIME = 7;
  /**
   * The EPP_TS_DOWNLOAD_* codes form their own 0..3 range, so they share values with
   * STREAM_BREAKDOWN, CA_BREAKDOWN and EIT_INFO and are only distinct within their own group.
   */
  public static final int EPP_TS_DOWNLOAD_ABORTED = 1;
  public static final int EPP_TS_DOWNLOAD_EXPECTED = 3;
  public static final int EPP_TS_DOWNLOAD_FAILED = 2;
  public static final int EPP_TS_DOWNLOAD_OK = 0;
  public static final int EVENT_ID = 5;
  public static final int PARENT_CONTROL = 4;
  /**
   * The PDC_OPT_* option ids are another separate 0..2 range.
   */
  public static final int PDC_OPT_SET_HTTPS_CERT_PATH = 2;
  public static final int PDC_OPT_SET_PASSWORD = 1;
  public static final int PDC_OPT_SET_USER_NAME = 0;
  public static final int STREAM_BREAKDOWN = 1;
  public static final int STREAM_CA_TYPE = 11;
  private static final String TAG = "HAPlayer_libepp";
  /**
   * Stays false unless all three System.loadLibrary calls succeed.
   */
  private static boolean loaded = false;
  /**
   * Holds 0 while no proxy exists; sqmExecute cases 224 and 225 rely on this and answer "-1"
   * instead of calling native code.
   */
  private static long lastProxy = 0L;
  /**
   * Holds at most one listener; it is cleared by both initProxy and releaseProxy.
   */
  private static PlayerProxyListener proxyListener = null;

  /**
   * Loads curl, then pdc, then epp. The first UnsatisfiedLinkError skips the remaining loads and
   * leaves loaded false. The error is logged and handed to LoadLibExceptionManager instead of
   * being rethrown, so class initialization still completes.
   */
  static
  {
    PlayerLog.i("HAPlayer_libepp", "begin load static code.");
    try {
      PlayerLog.i("HAPlayer_libepp", "Begin to load curl");
      System.loadLibrary("curl");
      PlayerLog.i("HAPlayer_libepp", "load curl Succeed");

      System.loadLibrary("pdc");
      PlayerLog.i("HAPlayer_libepp", "load pdc Succeed");
      PlayerLog.i("HAPlayer_libepp", "Begin to load epp");
      System.loadLibrary("epp");
      PlayerLog.i("HAPlayer_libepp", "load epp Succeed");

      // Reached only after the last load, so partial success never counts as loaded.
      loaded = true;
    } catch (UnsatisfiedLinkError e) {
      PlayerLog.w("HAPlayer_libepp", e.getMessage());
      LoadLibExceptionManager.copyErrorReport("Failed to load library Proxy UnsatisfiedLinkError = " + e.getMessage());
    }
  }

  /**
   * Logs the code and forwards it. When no listener is registered, the code is only logged.
   */
  public static void eppCallbackFunc(int code)
  {
    PlayerLog.d("HAPlayer_libepp", "EppCallbackFunc:" + code);
    if (proxyListener != null)
      proxyListener.onProxyCallBack(code);
  }

  /**
   * Routes functionId to one native call. param usually carries a handle in decimal and goes
   * through Long.parseLong, so text that is not numeric throws NumberFormatException. key is
   * passed through as is. Example: sqmExecute(217, 5, "1234", null) calls
   * getOptIntegerNative(1234, 5), and a native result of 7 comes back as "7".
   */
  public static String sqmExecute(int functionId, int key, String param, String extra)
  {
    // Void cases and unmatched ids return this empty string.
    String ret = "";
    switch (functionId) {
    case 201:
      // The new handle is returned in decimal so callers can pass it back later as param.
      ret = String.valueOf(initNative());
      break;
    case 202:
      native_eop_sqm_init();
      break;
    case 203:
      releaseNative(Long.parseLong(param));
      break;
    case 205:
      ret = String.valueOf(uploadLogNative(Long.parseLong(param), key, extra));
      break;
    case 209:
      setDataNative(Long.parseLong(param), key, extra);
      break;
    case 210:
      setOptNative(Long.parseLong(param), key, extra);
      break;
    case 211:
      setOptNative(Long.parseLong(param), key, extra);
      break;
    case 212:
      setDataNative(Long.parseLong(param), key, extra);
      break;
    case 213:
      // extra must hold a start time and an end time joined by "&_&". For example, "100&_&200"
      // yields 100 and 200. With fewer than two parts, indexing throws
      // ArrayIndexOutOfBoundsException.
      String[] timeSegments = extra.split("&_&");
      native_proxy_sqm_set_ts_info(Long.parseLong(param), Long.parseLong(timeSegments[0]), Long.parseLong(timeSegments[1]), key);
      break;
    case 215:
      setDataNative(Long.parseLong(param), key, extra);
      break;
    case 216:
      setOptNative(Long.parseLong(param), key, extra);
      break;
    case 217:
      ret = String.valueOf(getOptIntegerNative(Long.parseLong(param), key));
      break;
    case 218:
      ret = getOptStringNative(Long.parseLong(param), key);
      break;
    case 219:
      ret = native_proxy_get_playlist_content();
      break;
    case 220:
      ret = native_proxy_get_ts_request_url();
      break;
    case 221:
      ret = String.valueOf(native_proxy_get_ts_request_num());
      break;
    case 222:
      // For cases 222 and 234, extra carries an int type parsed with Integer.parseInt, and key is
      // passed last.
      ret = getDataStringNative(Long.parseLong(param), Integer.parseInt(extra), key);
      break;
    case 223:
      ret = String.valueOf(native_proxy_get_http_request_failed_num());
      break;
    case 224:
      // Cases 224 and 225 ignore param and query lastProxy. Before initProxy or after releaseProxy
      // they answer "-1".
      if (lastProxy > 0L)
        ret = String.valueOf(native_proxy_get_http_received_bytes(lastProxy));
      else
        ret = "-1";
      break;
    case 225:
      if (lastProxy > 0L)
        ret = String.valueOf(native_proxy_get_redirect_num(lastProxy));
      else
        ret = "-1";
      break;
    case 226:
      // Unlike the other cases, param is passed on as a string without being parsed.
      ret = native_proxy_get_stream_info(param, key);
      break;
    case 227:
      ret = getOptStringNative(Long.parseLong(param), key);
      break;
    case 228:
      ret = String.valueOf(uvmosRegisterNative(param));
      break;
    case 229:
      ret = String.valueOf(uvmosUnRegisterNative(Long.parseLong(param)));
      break;
    case 230:
      ret = uvmosCalcSegmentNative(Long.parseLong(param), extra);
      break;
    case 231:
      ret = uvmosCalcNetworkPlan(param, extra);
      break;
    case 232:
      ret = String.valueOf(getStateNative(Long.parseLong(param)));
      break;
    case 233:
      // Uses the same "&_&" split as case 213 and needs two parts.
      String[] registerDataStrings = extra.split("&_&");
      ret = String.valueOf(regisiterNative(Long.parseLong(param), registerDataStrings[0], registerDataStrings[1]));
      break;
    case 234:
      ret = String.valueOf(getDataIntegerNative(Long.parseLong(param), Integer.parseInt(extra), key));
      break;
    case 236:
      setDataNative(Long.parseLong(param), key, extra);
      break;
    case 237:
      // Last case, so falling out of the switch needs no break.
      resetStunNative(Long.parseLong(param));
    }

    return ret;
  }

  /**
   * Returns 0 when no proxy is live.
   */
  public static long getLastProxy() {
    return lastProxy;
  }

  /**
   * Replaces lastProxy without releasing any earlier handle, so the caller must release that
   * handle first. The listener is reset here, so register it afterwards.
   */
  public static long initProxy() {
    lastProxy = native_proxy_init();
    proxyListener = null;
    return lastProxy;
  }

  /**
   * If this is false, any native method of this class throws UnsatisfiedLinkError when called.
   */
  public static boolean isLoaded()
  {
    return loaded;
  }

  /**
   * Zeroes lastProxy and the listener whether or not proxy equals lastProxy.
   */
  public static void releaseProxy(long proxy) {
    native_proxy_release(proxy);
    proxyListener = null;
    lastProxy = 0L;
  }

  /**
   * The first listener wins. Later calls are ignored until initProxy or releaseProxy clears the
   * field.
   */
  public static void setEppListener(PlayerProxyListener listener)
  {
    if (proxyListener == null)
      proxyListener = listener;
  }

  /**
   * Native entry points bound by the libraries loaded above. Methods named with a proxy argument
   * receive lastProxy here and in releaseProxy. Methods with a handler argument receive values
   * that sqmExecute parses from param.
   */
  public static native void native_eop_sqm_init();

  public static native void native_proxy_close_IPV6(long proxy, int value);

  public static native void native_proxy_com_do_set_LLT_flag(long proxy, int value);

  public static native void native_proxy_disable_agent(long proxy);

  public static native int native_proxy_get_callback(long proxy);

  public static native int native_proxy_get_eit_eventid_code();

  public static native String native_proxy_get_eitinfo(long proxy);

  public static native String native_proxy_get_eitname(long proxy);

  public static native String native_proxy_get_eppversion();

  public static native long native_proxy_get_http_received_bytes(long proxy);

  public static native int native_proxy_get_http_request_failed_num();

  public static native String native_proxy_get_language_list(long proxy);

  public static native String native_proxy_get_last_err_host(long proxy);

  public static native String native_proxy_get_muti_media_url(long proxy);

  public static native int native_proxy_get_new_quickseek(long proxy);

  public static native long native_proxy_get_new_quickseek_OnPDT(long proxy);

  public static native String native_proxy_get_original_bitrate(long proxy);

  public static native int native_proxy_get_parent_control_code(long proxy);

  public static native String native_proxy_get_playlist_content();

  public static native String native_proxy_get_real_playurl(long proxy);

  public static native int native_proxy_get_redirect_num(long proxy);

  public static native int native_proxy_get_resolution_height(long proxy, int value);

  public static native int native_proxy_get_resolution_width(long proxy, int value);

  public static native long native_proxy_get_stop_time(long proxy);

  public static native String native_proxy_get_stream_info(String handler, int key);

  public static native String native_proxy_get_subtitle_language_list(long proxy);

  public static native String native_proxy_get_ts_ip(long proxy);

  public static native int native_proxy_get_ts_port(long proxy);

  public static native int native_proxy_get_ts_request_num();

  public static native int native_proxy_get_ts_request_ok_num();

  public static native String native_proxy_get_ts_request_url();

  public static native long native_proxy_get_tsdownloadrate(long proxy);

  /**
   * Its result becomes lastProxy via initProxy.
   */
  public static native long native_proxy_init();

  public static native void native_proxy_pause(long proxy);

  public static native void native_proxy_release(long proxy);

  public static native void native_proxy_resume(long proxy);

  public static native void native_proxy_resume_download(long proxy);

  public static native void native_proxy_set_audio_preferedLang(long proxy, String lang);

  public static native void native_proxy_set_download_segLen(long proxy, int segLen);

  public static native void native_proxy_set_download_thread_num(long proxy, int threadNum);

  public static native void native_proxy_set_filterbitrate(long proxy, int minBitrate, int maxBitrate);

  public static native void native_proxy_set_loglevel(long proxy, int logLevel);

  public static native void native_proxy_set_long_connection(long proxy, int value);

  public static native void native_proxy_set_manual_cookie(long proxy, String cookie);

  public static native void native_proxy_set_manual_user_agent(long proxy, String userAgent);

  public static native void native_proxy_set_manualbitrate(long proxy, int bitrate);

  public static native int native_proxy_set_muti_media_info(long proxy, String info);

  public static native void native_proxy_set_ntpdiff(long proxy, int diff);

  public static native void native_proxy_set_seektime(long proxy, long seekTime);

  public static native void native_proxy_set_seektime_onPDT(long proxy, long seekTime);

  public static native void native_proxy_set_sessionID(long proxy, String sessionId);

  public static native void native_proxy_set_source_type(long proxy, int sourceType);

  public static native void native_proxy_set_subtitle_preferedLang(long proxy, String lang);

  public static native void native_proxy_set_with_no_cache(long proxy, int value);

  public static native void native_proxy_set_x_online_host(long proxy, String host);

  public static native void native_proxy_shorten_living_delay(long proxy, int value);

  public static native void native_proxy_sqm_set_ts_info(long handler, long startTime, long endTime, int key);

  public static native void native_proxy_stop_download(long proxy);

  public static native String native_proxy_uvmos_calc_network_plan(String first, String second);

  public static native String native_proxy_uvmos_calc_segment(long handler, String segment);

  public static native long native_proxy_uvmos_register(String info);

  public static native int native_proxy_uvmos_unregister(long handler);

  public static native long initNative();

  public static native void releaseNative(long handler);

  public static native int uploadLogNative(long handler, int key, String value);

  public static native void setDataNative(long handler, int key, String value);

  /**
   * value is declared as Object, and sqmExecute passes it a String.
   */
  public static native void setOptNative(long handler, int key, Object value);

  public static native int getOptIntegerNative(long handler, int key);

  public static native String getOptStringNative(long handler, int key);

  public static native long uvmosRegisterNative(String info);

  public static native int uvmosUnRegisterNative(long handler);

  public static native String uvmosCalcSegmentNative(long handler, String segment);

  public static native String uvmosCalcNetworkPlan(String first, String second);

  public static native int getStateNative(long handler);

  public static native int regisiterNative(long handler, String first, String second);

  public static native int getDataIntegerNative(long handler, int type, int key);

  public static native String getDataStringNative(long handler, int type, int key);

  public static native void resetStunNative(long handler);
}
