/*
 * Wraps a native media player library behind a Java API. A static flag records whether the three
 * native libraries were loaded (0 not tried, 1 loaded, -2 failed), and every instance method first
 * checks it, returning -2 or null instead of calling native code when it is not 1. pePlayer_Init
 * loads the libraries if needed and obtains the native handle stored in playerJni, which every
 * later native call receives, so Init must come first. In the other direction, native code calls
 * the public pePlayer*Func methods, which forward to whichever listeners are registered.
 * Registering or clearing a monitor listener also sends a 1 or 0 parameter to the native side.
 */
package com.huawei.PEPlayerInterface;

import android.graphics.Canvas;
import android.os.Build;
import android.view.SurfaceHolder;

import com.huawei.dmpbase.PlayerLog;

public class PEPlayer
{
  private static final String TAG = "PEPlayer";
  private static final String libCDNSelector = "CDNSelector";
  private static final String libOttCaInterface = "OttCaInterface";
  private static final String libPEPlayer = "PEPlayer";
  /**
   * Shared by all instances because it is static: 0 means no load attempted, 1 means loaded, -2
   * means the last attempt failed.
   */
  private static int isLoad = 0;
  private OnPEPlayerBWSwitchMonitorListener onBWSwitchMonitorListener = null;
  private OnPEPlayerEventListener onEventListener = null;
  private OnPEPlayerHttpMonitorListener onHttpMonitorListener = null;
  private OnPEPlayerSegMonitorListener onSegMonitorListener = null;
  private OnPEPlayerSubtitleListener onSubtitleListener = null;
  /**
   * Native player handle passed to every instance native call; it stays 0 until pePlayer_Init
   * assigns the value returned by initNative.
   */
  private long playerJni = 0L;
  
  /**
   * Returns at once only when already loaded; after a failure (-2) each call tries again. The
   * libraries are loaded in a fixed order, OttCaInterface, CDNSelector, then PEPlayer.
   */
  public static void loadPELibrary()
  {
    if (isLoad == 1) {
      return;
    }
    try
    {
      PlayerLog.i("PEPlayer", "try to load libOttCaInterface");
      System.loadLibrary("OttCaInterface");
      PlayerLog.i("PEPlayer", "try to load libCDNSelector");
      System.loadLibrary("CDNSelector");
      PlayerLog.i("PEPlayer", "try to load libPEPlayer");
      System.loadLibrary("PEPlayer");
      isLoad = 1;
      return;
    }
    catch (UnsatisfiedLinkError error)
    {
      // Libraries loaded before the failing one stay loaded; only the flag records the failure.
      isLoad = -2;
      PlayerLog.e("PEPlayer", "load library failed!" + error);
    }
  }
  
  // Loads the libraries from the given directory instead of the default library path.
  public static void loadPELibrary(String libDir)
  {
    // A null directory returns without touching isLoad, so the state stays whatever it was.
    if (libDir == null) {
      return;
    }
    try
    {
      String libPrefix;
      // The prefix is built so paths come out the same with or without a trailing slash, e.g.
      // "a/b" and "a/b/" both give "a/b/libPEPlayer.so"; unlike the default loader, this one has
      // no early return when already loaded.
      if (libDir.endsWith("/")) {
        libPrefix = libDir.concat("lib");
      } else {
        libPrefix = libDir.concat("/lib");
      }
      PlayerLog.i("PEPlayer", "try to load libOttCaInterface");
      System.load(libPrefix + "OttCaInterface.so");
      PlayerLog.i("PEPlayer", "try to load libCDNSelector");
      System.load(libPrefix + "CDNSelector.so");
      PlayerLog.i("PEPlayer", "try to load PEPlayer");
      System.load(libPrefix + "PEPlayer.so");
      isLoad = 1;
      return;
    }
    catch (UnsatisfiedLinkError error)
    {
      isLoad = -2;
      PlayerLog.e("PEPlayer", "load library failed!" + error);
    }
  }
  
  /**
   * With state 1 the version comes straight from native code; with state 0 one load is tried
   * first; with state -2 no retry is made and "not support" is returned.
   */
  public static String pePlayer_GetVersion()
  {
    if (isLoad == 1) {
      return getVersion();
    }
    if (isLoad == 0)
    {
      loadPELibrary();
      if (isLoad == 1) {
        return getVersion();
      }
    }
    return "not support";
  }
  
  /**
   * Same flow as the no-argument version, but a first load uses the given directory; a null libDir
   * leaves the state at 0, so this returns "not support".
   */
  public static String pePlayer_GetVersion(String libDir)
  {
    if (isLoad == 1) {
      return getVersion();
    }
    if (isLoad == 0)
    {
      loadPELibrary(libDir);
      if (isLoad == 1) {
        return getVersion();
      }
    }
    return "not support";
  }
  
  /**
   * Every instance native below takes the handle explicitly; the Java wrappers always pass
   * this.playerJni.
   */
  private native void doNative(long playerJni, int doType, Object target)
    throws IllegalArgumentException;
  
  private native Object getDataClassNative(long playerJni, int dataType)
    throws IllegalArgumentException;
  
  private native Object getInfoClassNative(long playerJni, int infoType)
    throws IllegalArgumentException;
  
  private native double getInfoDoubleNative(long playerJni, int infoType);
  
  private native int[] getInfoIntArrayNative(long playerJni, int infoType);
  
  private native int getInfoIntegerNative(long playerJni, int infoType);
  
  private native long getInfoLongLongNative(long playerJni, int infoType);
  
  private native Object[] getInfoStringArrayNative(long playerJni, int infoType)
    throws IllegalArgumentException;
  
  private native String getInfoStringNative(long playerJni, int infoType);
  
  private native Object getLastErrorNative(long playerJni)
    throws IllegalArgumentException;
  
  private native int getStateNative(long playerJni);
  
  private static native String getVersion();
  
  private native long initNative();
  
  private native int pauseNative(long playerJni);
  
  private native int playNative(long playerJni);
  
  private native int redrawFrameNative(long playerJni);
  
  private native void releaseNative(long playerJni);
  
  private native int seekToNative(long playerJni, int position);
  
  private native int selectNative(long playerJni, String selection);
  
  private native int setParamNative(long playerJni, int paramType, Object value)
    throws IllegalArgumentException;
  
  private native int setUrlNative(long playerJni, String url);
  
  private native int startNative(long playerJni);
  
  private native int stopNative(long playerJni);
  
  private native int switchNative(long playerJni, int switchType, Object value)
    throws IllegalArgumentException;
  
  /**
   * Called from native code; the object passed must be a PEBWSwitchInfo or the cast throws, and it
   * is dropped silently when no listener is registered.
   */
  public void pePlayerBWSwitchMonitorFunc(Object info)
  {
    if (this.onBWSwitchMonitorListener != null) {
      this.onBWSwitchMonitorListener.onPEPlayerBWSwitchMonitor((PEBWSwitchInfo)info);
    }
  }
  
  public void pePlayerHttpMonitorFunc(Object info)
  {
    if (this.onHttpMonitorListener != null) {
      this.onHttpMonitorListener.onPEPlayerHttpMonitor((PEHttpDownInfo)info);
    }
  }
  
  /**
   * Unlike the other callbacks there is no null check, so this needs the non-null event listener
   * stored by a successful pePlayer_Init.
   */
  public void pePlayerNotifyFunc(int event)
  {
    this.onEventListener.onPEPlayerEvent(event);
  }
  
  public void pePlayerSegMonitorFunc(Object info)
  {
    if (this.onSegMonitorListener != null) {
      this.onSegMonitorListener.onPEPlayerSegMonitor((PESegDownInfo)info);
    }
  }
  
  /**
   * The cast needs the array's runtime type to be PESubtitle[], not just PESubtitle elements in an
   * Object[].
   */
  public void pePlayerSubtitleFunc(Object[] subtitles, int count)
  {
    if (this.onSubtitleListener != null) {
      this.onSubtitleListener.onPEPlayerSubtitle((PESubtitle[])subtitles, count);
    }
  }
  
  /**
   * Only the code 492159960 with a non-null holder does anything: the surface canvas is locked,
   * handed to native code, and posted again. The synchronized block keeps two draws on one
   * instance from overlapping.
   */
  public void pePlayer_Do(int doType, Object surfaceHolder)
    throws IllegalArgumentException
  {
    if (isLoad != 1) {
      return;
    }
    synchronized (this)
    {
      if ((doType == 492159960) && (surfaceHolder != null))
      {
        SurfaceHolder holder = (SurfaceHolder)surfaceHolder;
        Canvas canvas = holder.lockCanvas();
        if (canvas != null)
        {
          try
          {
            doNative(this.playerJni, doType, canvas);
          }
          catch (Exception e)
          {
            PlayerLog.e("PEPlayer", e);
            // The canvas is unlocked on the error path too, so a native exception does not leave
            // the surface locked.
            holder.unlockCanvasAndPost(canvas);
            return;
          }
          holder.unlockCanvasAndPost(canvas);
        }
      }
    }
  }
  
  public Object pePlayer_GetData(PEDataType dataType)
    throws IllegalArgumentException
  {
    if (isLoad != 1) {
      return null;
    }
    // The enum ordinal is the code sent to native code, so reordering PEDataType constants changes
    // which data is requested.
    int type = dataType.ordinal();
    try
    {
      return getDataClassNative(this.playerJni, type);
    }
    catch (Exception e)
    {
      PlayerLog.e("PEPlayer", e);
      return null;
    }
  }
  
  public Object pePlayer_GetInfo(int infoType)
    throws IllegalArgumentException
  {
    if (isLoad != 1) {
      return null;
    }
    // The info code picks which native getter runs and so the boxed type returned; only the object
    // and string-array getters are wrapped in try/catch, and an unknown code returns null without
    // any native call.
    switch (infoType)
    {
    case 189629465: 
    case 223183897: 
    case 288675286: 
    case 292942622: 
    case 541951001: 
      try
      {
        return getInfoClassNative(this.playerJni, infoType);
      }
      catch (Exception e)
      {
        PlayerLog.e("PEPlayer", e);
        return null;
      }
    case 192505694: 
    case 292910742: 
    case 494716318: 
      try
      {
        return getInfoStringArrayNative(this.playerJni, infoType);
      }
      catch (Exception e)
      {
        PlayerLog.e("PEPlayer", e);
        return null;
      }
    case 192514007: 
    case 209520269: 
    case 209520535: 
    case 210077655: 
    case 240698255: 
    case 240698265: 
    case 240698330: 
    case 240698827: 
    case 240698841: 
    case 240768654: 
    case 243122910: 
    case 288424924: 
    case 288674646: 
    case 288675664: 
    case 288745119: 
    case 288945948: 
    case 292398111: 
    case 292910744: 
    case 292910928: 
    case 323012696: 
    case 442118945: 
    case 442119182: 
    case 442120087: 
    case 494716439: 
    case 495264545: 
    case 540608279: 
      // Autoboxed to Integer.
      return getInfoIntegerNative(this.playerJni, infoType);
    case 210069342: 
    case 323012694: 
      // Returned as an int[].
      return getInfoIntArrayNative(this.playerJni, infoType);
    case 240768228: 
    case 442119204: 
    case 442119822: 
      // Autoboxed to Long.
      return getInfoLongLongNative(this.playerJni, infoType);
    case 292910733: 
    case 422945500: 
    case 442118878: 
    case 442120030: 
      // Returned as a String.
      return getInfoStringNative(this.playerJni, infoType);
    case 539821725: 
    case 540346013: 
    case 541918877: 
      // Autoboxed to Double.
      return getInfoDoubleNative(this.playerJni, infoType);
    default: 
      return null;
    }
  }
  
  public Object pePlayer_GetLastError()
    throws IllegalArgumentException
  {
    if (isLoad != 1) {
      return null;
    }
    try
    {
      return getLastErrorNative(this.playerJni);
    }
    catch (Exception e)
    {
      PlayerLog.e("PEPlayer", e);
      return null;
    }
  }
  
  public int pePlayer_GetState()
  {
    if (isLoad != 1) {
      return -2;
    }
    return getStateNative(this.playerJni);
  }
  
  /**
   * After loadPELibrary the state is 1 or -2. A -2 from initNative is still stored in playerJni
   * before returning, and listeners are stored only on success, which returns 0.
   */
  public int pePlayer_Init(OnPEPlayerEventListener onEventListener, OnPEPlayerSubtitleListener onSubtitleListener)
  {
    loadPELibrary();
    if (isLoad == -2) {
      return -2;
    }
    this.playerJni = initNative();
    if (-2 == this.playerJni) {
      return -2;
    }
    this.onEventListener = onEventListener;
    this.onSubtitleListener = onSubtitleListener;
    return 0;
  }
  
  public int pePlayer_Init(OnPEPlayerEventListener onEventListener, OnPEPlayerSubtitleListener onSubtitleListener, String libDir)
  {
    // A null directory falls back to the default library path.
    if (libDir == null) {
      loadPELibrary();
    } else {
      loadPELibrary(libDir);
    }
    if (isLoad == -2) {
      return -2;
    }
    this.playerJni = initNative();
    if (-2 == this.playerJni) {
      return -2;
    }
    this.onEventListener = onEventListener;
    this.onSubtitleListener = onSubtitleListener;
    return 0;
  }
  
  public int pePlayer_Pause()
  {
    if (isLoad != 1) {
      return -2;
    }
    return pauseNative(this.playerJni);
  }
  
  public int pePlayer_Play()
  {
    if (isLoad != 1) {
      return -2;
    }
    return playNative(this.playerJni);
  }
  
  public int pePlayer_RedrawFrame()
  {
    if (isLoad != 1) {
      return -2;
    }
    return redrawFrameNative(this.playerJni);
  }
  
  /**
   * The handle field keeps its value after release, so later calls still pass the same handle.
   */
  public void pePlayer_Release()
  {
    if (isLoad != 1) {
      return;
    }
    releaseNative(this.playerJni);
  }
  
  public int pePlayer_SeekTo(int position)
  {
    if (isLoad != 1) {
      return -2;
    }
    return seekToNative(this.playerJni, position);
  }
  
  public int pePlayer_Select(String selection)
  {
    if (isLoad != 1) {
      return -2;
    }
    return selectNative(this.playerJni, selection);
  }
  
  public int pePlayer_SetParam(int paramType, Object value)
    throws IllegalArgumentException
  {
    if (isLoad != 1) {
      return -2;
    }
    // A null value is rejected with -2 before reaching native code; native exceptions are logged
    // and also mapped to -2.
    if (value == null) {
      return -2;
    }
    try
    {
      return setParamNative(this.playerJni, paramType, value);
    }
    catch (Exception e)
    {
      PlayerLog.e("PEPlayer", e);
      return -2;
    }
  }
  
  /**
   * A SurfaceHolder argument selects this overload at compile time, and the holder's Surface, not
   * the holder itself, is passed to native code.
   */
  public int pePlayer_SetParam(int paramType, SurfaceHolder surfaceHolder)
  {
    if (isLoad != 1) {
      return -2;
    }
    if (surfaceHolder == null) {
      return -2;
    }
    try
    {
      return setParamNative(this.playerJni, paramType, surfaceHolder.getSurface());
    }
    catch (Exception e)
    {
      PlayerLog.e("PEPlayer", e);
      return -2;
    }
  }
  
  public int pePlayer_SetUrl(String url)
  {
    if (isLoad != 1) {
      return -2;
    }
    // A null URL returns -2 without a native call.
    if (url == null) {
      return -2;
    }
    return setUrlNative(this.playerJni, url);
  }
  
  public int pePlayer_Start()
  {
    if (isLoad != 1) {
      return -2;
    }
    return startNative(this.playerJni);
  }
  
  public int pePlayer_Stop()
  {
    if (isLoad != 1) {
      return -2;
    }
    return stopNative(this.playerJni);
  }
  
  public int pePlayer_Switch(int switchType, Object value)
    throws IllegalArgumentException
  {
    if (isLoad != 1) {
      return -2;
    }
    // Unlike pePlayer_SetParam, a null value is passed through to native code.
    try
    {
      return switchNative(this.playerJni, switchType, value);
    }
    catch (Exception e)
    {
      PlayerLog.e("PEPlayer", e);
      return -2;
    }
  }
  
  /**
   * The first parameter is always set to "OPENSLES"; the SDK string is only logged, and every
   * SetParam result is ignored.
   */
  public void setPEPara(int decodeType)
  {
    PlayerLog.d("PEPlayer", "setPEPara decodeType:" + decodeType);
    String str = Build.VERSION.SDK;
    PlayerLog.d("PEPlayer", "setPEPara() Android sdk:" + str + " use OPENSLES");
    pePlayer_SetParam(188318423, "OPENSLES");
    // Types 1 and 2 both select "STAGEFRIGHT" and set 494715799 to 1, and differ only in 541725389
    // (1 versus 2).
    if (decodeType == 1)
    {
      pePlayer_SetParam(494715799, Integer.valueOf(1));
      pePlayer_SetParam(540639959, "STAGEFRIGHT");
      pePlayer_SetParam(541725389, Integer.valueOf(1));
      return;
    }
    if (decodeType == 2)
    {
      PlayerLog.d("PEPlayer", "setPEPara() Android sdk:" + str + " use autoDecode");
      pePlayer_SetParam(540639959, "STAGEFRIGHT");
      pePlayer_SetParam(494715799, Integer.valueOf(1));
      pePlayer_SetParam(541725389, Integer.valueOf(2));
      return;
    }
    if (decodeType == 0)
    {
      pePlayer_SetParam(540639959, "OPENGLES");
      return;
    }
    // Any other type, e.g. 3 or -1, falls through to "SKIA".
    pePlayer_SetParam(540639959, "SKIA");
  }
  
  /**
   * The listener is stored even when the library is not loaded, in which case the flag parameter
   * call just returns -2 unnoticed; the flag is 1 when a listener is set and 0 when cleared.
   */
  public void setPEPlayerSetBWSwitchMonitorListener(OnPEPlayerBWSwitchMonitorListener onBWSwitchMonitorListener)
  {
    this.onBWSwitchMonitorListener = onBWSwitchMonitorListener;
    if (this.onBWSwitchMonitorListener != null)
    {
      pePlayer_SetParam(210098263, Integer.valueOf(1));
      return;
    }
    pePlayer_SetParam(210098263, Integer.valueOf(0));
  }
  
  public void setPEPlayerSetHttpMonitorListener(OnPEPlayerHttpMonitorListener onHttpMonitorListener)
  {
    // Same pattern as the bandwidth-switch listener, using parameter 309978775.
    this.onHttpMonitorListener = onHttpMonitorListener;
    if (this.onHttpMonitorListener != null)
    {
      pePlayer_SetParam(309978775, Integer.valueOf(1));
      return;
    }
    pePlayer_SetParam(309978775, Integer.valueOf(0));
  }
  
  public void setPEPlayerSetSegMonitorListener(OnPEPlayerSegMonitorListener onSegMonitorListener)
  {
    // Same pattern again, using parameter 490542999; segment callbacks reach only a non-null
    // listener.
    this.onSegMonitorListener = onSegMonitorListener;
    if (this.onSegMonitorListener != null)
    {
      pePlayer_SetParam(490542999, Integer.valueOf(1));
      return;
    }
    pePlayer_SetParam(490542999, Integer.valueOf(0));
  }
}
