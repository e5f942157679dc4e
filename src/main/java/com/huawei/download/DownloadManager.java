/*
 * Wraps a ClientBinder download engine behind named methods, so that each task operation becomes
 * one numbered command sent through executeCommand. executeCommand turns two failure strings into
 * listener errors and sentinel results. Options go through setOption and getOption, keyed by
 * DownloadParameter values, and composite arguments are packed as colon-separated strings.
 * setEventCallback stores the listener and starts a single-thread scheduler that polls one event
 * per tick. That listener field is shared between the caller's thread and the polling thread;
 * release stops the polling and clears the listener before sending its final command. Static
 * helpers reach the engine through ClientBinder.getInstance(null) and parse stream bitrate and
 * resolution JSON.
 */
package com.huawei.download;

import android.content.Context;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLog;
import com.huawei.remoteplayer.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadManager {
    /**
     * Public codes that callers can compare with the ids passed to DownloadListener; of these,
     * only EOP_NO_FREE_STORAGE is checked in this class, in evnetLoop.
     */
    public static final int EOP_CONFIG_READED_FAILED = 403;
    private static final String EVENT_ID = "EventId";
    private static final String EVENT_LEVEL = "EventLevel";
    private static final String GLOBAL_ID = "00000000-0000-0000-0000-000000000000";
    private static final String TAG = "DownloadManager";
    public static final int EPP_TS_DOWNLOAD_OK = 0;
    public static final int EPP_TS_DOWNLOAD_ABORTED = 1;
    public static final int EPP_TS_DOWNLOAD_FAILED = 2;
    public static final int EPP_TS_DOWNLOAD_EXPECTED = 3;

    public static final int EOP_FILE_WRITE_ERROR = 200;
    public static final int EOP_LICENSE_LIMITED = 200001;
    public static final int EOP_PLAYLIST_DOWNLOAD_FAILED = 202;
    public static final int EOP_TS_DOWNLOAD_FAILED = 201;
    public static final int EOP_INVALID_SERVER = 201002;
    public static final int EOP_NO_SSL_CERTIFICATE = 201001;

    public static final int EOP_ODM_CHECK_FILE_FAIL = 303;
    public static final int EOP_OSM_FILE_NO_EXIST = 302;
    public static final int EOP_SOURCE_NONAVAILABLE = 301;
    public static final int EOP_NO_FREE_STORAGE = 401;
    public static final int EOP_NOT_FONND_PATH = 402;
    public static final int EOP_CA_FAILED = 408;

    public static final int EOP_LOCAL_SERVER_INIT_FAILED = 407;
    public static final int EOP_READ_DATA_FAILED = 406;
    public static final int EOP_SEND_DATA_FAILED = 405;
    public static final int EOP_PROTOCOL_PARSE_FAILED = 404;
    public static final int EOP_DOWNLOAD_STATUS_START = 101;
    public static final int EOP_DOWNLOAD_STATUS_PAUSE = 102;
    public static final int EOP_DOWNLOAD_STATUS_WAITING = 103;
    public static final int EOP_DOWNLOAD_STATUS_FINISHED = 104;
    public static final int EOP_DOWNLOAD_STATUS_FAILED = 105;

    public static final int EOP_DOWNLOAD_POST_FINISH = 110;

    private static final String EVENT_CONTENT_ID = "EventContentId";

    private static final String EVENT_REASON = "EventReason";

    private static final String EVENT_SOURCE = "EventSource";

    private static final String EVENT_INFO = "EventInfo";

    /**
     * Poll interval in milliseconds, used as both the initial delay and the period, so the first
     * poll runs half a second after setEventCallback and each later poll reads at most one event.
     */
    private static final int TICK = 500;

    /**
     * Obtained once in the constructor; the instance methods send every command through it, while
     * the static helpers fetch their own binder with a null context.
     */
    private ClientBinder binder = null;

    /**
     * Written by setEventCallback and stopDownloadEvent on the caller's thread and read on the
     * polling thread, which is why readers copy it into a local first.
     */
    private DownloadListener eventCallback = null;

    /**
     * Non-null only between startDownloadEvent and stopDownloadEvent; a null value means no
     * polling is running.
     */
    private ScheduledExecutorService mExecutorService = null;

    public interface DownloadListener {
        void onError(String contendId, int errorId, int severity, String reason);

        void onDownLoadEvent(String contendId, int eventId, int eventLevel, String reason);

    }


    public DownloadManager(Context context) {
        binder = ClientBinder.getInstance(context);
        DmpLog.i(TAG, "eop  init " + "ref:" + "haplayerVer:" + "20.0.26.04");
    }





    /**
     * Sends pause with an empty content id, but only when the task list query returns a non-null,
     * non-empty string.
     */
    private void eopPausAllTask() {
        DmpLog.i(TAG, "eopPausAllTask");
        String json = this.getTaskList();
        if (json != null && (!json.equals(""))) {
            this.pauseDownload("");
        }
    }

    /**
     * Polls one download event and forwards it to the listener.
     */
    private void evnetLoop() {
        // Reuses the option-read command 109 with the EOP_EVENT_JSON key; executeCommand's
        // sentinel values can also arrive here and then fail JSON parsing.
        String json = executeCommand(
                109,
                DownloadParameter.EOP_EVENT_JSON.getValue(), "", "");
        DmpLog.i(TAG, "evnetLoop:" + json);
        // only handle when there is event data
        if (json.length() > 0) {
            JSONObject eventJson;
            try {
                eventJson = new JSONObject(json);
                int eventId = eventJson.getInt(EVENT_ID);
                int eventLevel = eventJson.getInt(EVENT_LEVEL);
                String contentId = eventJson.getString(EVENT_CONTENT_ID);
                String info = eventJson.getString(EVENT_INFO);
                String reason = eventJson.getString(EVENT_REASON);
                // Pausing happens before the listener is told, so listeners see the event after
                // the tasks are already paused.
                if (contentId.equals(DownloadManager.GLOBAL_ID)
                        || (eventId == EOP_NO_FREE_STORAGE)) {
                    this.eopPausAllTask();
                }

                // A local copy keeps the null check and the call on the same reference even if
                // stopDownloadEvent clears the field in between.
                DownloadListener listener = eventCallback;
                if (listener != null) {
                    // The reason passed on joins two fields, e.g. EventInfo "disk" and EventReason
                    // "full" give "disk:full".
                    listener.onDownLoadEvent(contentId, eventId,eventLevel, info + ":" + reason);
                }

            } catch (JSONException e) {
                // A missing field or malformed text drops this one event; the next tick polls
                // again.
                DmpLog.w(TAG, "eventLoop() json data parse failed ");
                return;
            }
        }

    }


    private String executeCommand(int cmdId, int key, String arg,
                                 String paramter) {
        // Every instance command funnels through here, so the two engine failure strings are
        // handled in one place for all of them.
        String value = binder.downloadExecute(cmdId, key, arg, paramter);
        // Callers receive "-2000" (not initialised) or "-1000" (crashed) as the result string,
        // after the listener gets error 101 or 102 with empty content id and reason.
        if (value.equals("Library is not initialed")) {
            DownloadListener listener = eventCallback;
            if (listener != null) {
                listener.onError("", 101, 0, "");
            }
            return "-2000";
        } else if (value.equals("Library is crashed")) {
            DownloadListener listener = eventCallback;
            if (listener != null) {
                listener.onError("", 102, 0, "");
            }
            return "-1000";
        } else {
            return value;
        }
    }


    /**
     * Runs without a DownloadManager; it calls the binder directly, so engine failure strings are
     * returned unchanged and no listener is notified.
     */
    public static String getDownloadParamsJson(String playType, String downloadInfo) {
        String getDownloadParamsJson = "";
        // A null or empty downloadInfo skips the engine call and returns "".
        if (downloadInfo != null && (!downloadInfo.equals(""))
                && downloadInfo.length() > 0) {
            getDownloadParamsJson = ClientBinder
                    .getInstance(null)
                    .downloadExecute(
                            116,
                            0, playType, downloadInfo);
        } else {
            DmpLog.w(TAG, "getDownloadParamsJson is null ");
        }
        return getDownloadParamsJson;
    }







    public static String getEopSqmInfo() {
        return ClientBinder.getInstance(null).downloadExecute(
                115, 0, "", "");
    }


    /**
     * Each output slot matches the input bitrate at the same index; bitrates absent from the
     * stream info give 0.
     */
    @Deprecated
    public static int[] getHeightByBitrate(int[] bitrates, String contentId) {
        Map<Integer, Pair<Integer, Integer>> resolutions = getResolutionMap(contentId);
        int[] heights = new int[bitrates.length];
        for (int i = 0; i < bitrates.length; i++) {
            int bitrate = bitrates[i];
            // For example, a MediaInfo entry with StreamBitrate "2000000" and StreamResolution
            // "1280x720" gives 720 here and 1280 in getWidthByBitrate.
            if (resolutions.containsKey(bitrate)) {
                heights[i] = resolutions.get(bitrate).second;
            }
        }
        return heights;
    }

    /**
     * Builds bitrate → (width, height) from the engine's MediaInfo array; a null reply or a
     * JSONException gives an empty map or the entries read so far.
     */
    private static Map<Integer, Pair<Integer, Integer>> getResolutionMap(String contentId) {
        String json = ClientBinder.getInstance(null).sqmExecute(
                226,
                2,
                contentId, "");
        HashMap<Integer, Pair<Integer, Integer>> resolutionMap =
                new HashMap<Integer, Pair<Integer, Integer>>();
        if (json != null) {
            try {
                JSONArray resolutionArray = new JSONObject(json).getJSONArray("MediaInfo");
                for (int i = 0; i < resolutionArray.length(); i++) {
                    JSONObject resolutionJson = resolutionArray.getJSONObject(i);
                    String bitrateInfo = resolutionJson.getString("StreamBitrate");
                    // Entries without a usable StreamResolution keep (0, 0), so their bitrate is
                    // still present but maps to zero sizes.
                    Pair<Integer, Integer> resolution = new Pair<Integer, Integer>(0, 0);
                    if (resolutionJson.has("StreamResolution")) {
                        // Text with no "x" splits into one part and keeps (0, 0); non-numeric
                        // parts make Integer.parseInt throw NumberFormatException.
                        String[] sizes = resolutionJson.getString("StreamResolution").split("x");
                        if (sizes.length >= 2) {
                            resolution = new Pair<Integer, Integer>(Integer.parseInt(sizes[0]),
                                    Integer.parseInt(sizes[1]));
                        }
                    }
                    // A repeated bitrate overwrites the earlier entry, so the last one in the
                    // array wins.
                    resolutionMap.put(Integer.parseInt(bitrateInfo), resolution);
                }
            } catch (JSONException e) {
                DmpLog.e(TAG, e);
            }
        }
        return resolutionMap;
    }

    @Deprecated
    public static int[] getWidthByBitrate(int[] bitrates, String contentId) {
        Map<Integer, Pair<Integer, Integer>> resolutions = getResolutionMap(contentId);
        int[] widths = new int[bitrates.length];
        for (int i = 0; i < bitrates.length; i++) {
            int bitrate = bitrates[i];
            if (resolutions.containsKey(bitrate)) {
                widths[i] = resolutions.get(bitrate).first;
            }
        }
        return widths;
    }

    /**
     * Sends command 101 and discards its reply, then returns command 114's reply as an int.
     */
    public static int initEopSqm() {
        ClientBinder downloadBinder = ClientBinder.getInstance(null);
        downloadBinder.downloadExecute(
                101,
                0, "", "");
        String value = downloadBinder.downloadExecute(114,
                0, "", "");
        // The call goes straight to the binder, so a failure string is not translated and
        // Integer.parseInt throws NumberFormatException to the caller.
        return Integer.parseInt(value);
    }

    private void startDownloadEvent() {
        DmpLog.i(TAG, "player start time tick");
        // A second setEventCallback keeps the existing schedule; only the listener changes.
        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadScheduledExecutor();
            // scheduleAtFixedRate runs the polls one at a time on the single thread, so evnetLoop
            // never overlaps itself.
            mExecutorService.scheduleAtFixedRate(new Runnable() {
                                                     public void run() {
                                                         evnetLoop();

                                                     }
                                                 }, TICK, TICK,
                    TimeUnit.MILLISECONDS);

        } else {
            DmpLog.i(TAG, "startDownloadEvent errorn has one service:");
        }

    }

    private void stopDownloadEvent() {
        DmpLog.i(TAG, "stopDownloadEvent");
        if (mExecutorService != null) {
            DmpLog.i(TAG, "stop download time tick");
            // shutdown lets a poll already in progress finish but starts no further periodic runs.
            mExecutorService.shutdown();
            mExecutorService = null;
        }
        // Cleared even when no scheduler was running, so later executeCommand errors reach no
        // listener.
        this.eventCallback = null;
    }




    public void deleteDownload(String mediaId) {

        DmpLog.i(TAG, "eop  DeleteDownload contentid:" + mediaId);
        executeCommand(105, 0, mediaId, "");
    }


    public String getConfig(String contentId, String configName) {
        // For example, content "abc" and name "quality" read key "abc:quality"; saveConfig writes
        // "abc:quality:value".
        String temp = contentId + ":" + configName;
        String value = getOption(DownloadParameter.EOP_SAVING_CONFIG, temp);
        DmpLog.i(TAG, "eopGetConfig id:" + contentId + " configName:"
                + configName + " getvalue:" + value);
        return value;
    }


    /**
     * Bypasses executeCommand, so failure strings come back unchanged and no error callback fires.
     */
    public String getDownloadInfo(String arg, int key) {
        return binder.sqmExecute(226, key, arg, "");

    }


    /**
     * The value argument is sent as the command's parameter string and the key's integer as its
     * key; the result may be "-2000" or "-1000".
     */
    public String getOption(DownloadParameter key, String value) {
        String result = executeCommand(
                109, key.getValue(),
                "", value);
        DmpLog.i(TAG, "eop the " + key.name() + " is:" + result);
        return result;
    }



    public String getPlayUrl(String mediaId) {
        DmpLog.i(TAG, "eop get Play url ");
        return executeCommand(
                107,
                0, mediaId, "");
    }


    public String getPosterUrl(String arg, int heights) {
        // Packs height before content id, e.g. 480 and "abc" give "480:abc".
        String temp = heights + ":" + arg;
        String value = getOption(DownloadParameter.EOP_DOWNLOAD_POST_LOCAL_URL, temp);
        DmpLog.i(TAG, "getPosterUrl:" + value);
        return value;
    }


    public String getTaskByFilter(String jsonData) {
        DmpLog.i(TAG, " eopGetTaskByFilter filterJson:" + jsonData);
        return executeCommand(
                113,
                0, "", jsonData);
    }


    public String getTaskList() {
        String json = executeCommand(106, 0, "", "");
        DmpLog.d(TAG, "eop  GetTaskList:" + json);
        return json;
    }


    public void pauseDownload(String mediaId) {
        DmpLog.i(TAG, "begin eop  PauseDownload contentid:" + mediaId);
        executeCommand(103, 0, mediaId, "");
    }

	public void refreshCA() {
        executeCommand(111, 0, "", "");
    }
	

    public void refreshCAWithId(String contentId) {
        executeCommand(112, 0, contentId, "");
    }
	

    /**
     * Polling stops and the listener is cleared first, so an error from the final command is not
     * delivered to any listener.
     */
    public void release() {
        DmpLog.i(TAG, "eop  Release :");
        this.stopDownloadEvent();
        executeCommand(110, 0, "", "");
        return;
    }


    public void resumeDownload(String mediaId) {
        DmpLog.i(TAG, "begin eop  ResumeDownload contentid:" + mediaId);
        executeCommand(104, 0, mediaId, "");
    }


    public void saveConfig(String contentId, String configName,
                                         String configValue) {
        DmpLog.i(TAG, "eopSaveConfig id:" + contentId + " configName:"
                + configName + " configValue:" + configValue);
        // The first two parts match the key that getConfig reads, so a saved value is read back
        // under "contentId:configName".
        String newValue = contentId + ":" + configName + ":" + configValue;
        setOption(DownloadParameter.EOP_SAVING_CONFIG, newValue);
        return;

    }


    public void setDownloadBitrate(int bitrate) {
        DmpLog.i(TAG, "eopSetDownloadBitrate:" + bitrate);
        setOption(DownloadParameter.EOP_DOWNLOAD_BITRATE, Integer.toString(bitrate));
    }


    /**
     * Set the listener before relying on events, since polling starts only here.
     */
    public void setEventCallback(DownloadListener cb) {
        this.eventCallback = cb;
        startDownloadEvent();
    }



    public void setOption(DownloadParameter key, String value) {
        DmpLog.i(TAG, "eop  setEopOpt " + key + ", value:" + value);
        executeCommand(108, key.getValue(), "", value);
    }


    public void setPosterInfo(String posterUrl, int heights) {
        DmpLog.i(TAG, "eopSetPosterInfo url:" + posterUrl + " height:"
                + heights);
        // Packed as height:url, the order documented on EOP_DOWNLOAD_POST_INFO.
        String temp = heights + ":" + posterUrl;
        setOption(DownloadParameter.EOP_DOWNLOAD_POST_INFO, temp);

    }


    public void setStorePath(String path) {
        String filePath = path;
        DmpLog.i(TAG, "setStorePath:" + filePath);
        setOption(DownloadParameter.EOP_SAVING_PATH, filePath);
    }


    /**
     * Sends the caller's JSON unchanged as the parameter and returns the engine's reply or a
     * sentinel string.
     */
    public String startDownload(String jsonData) {

        DmpLog.i(TAG, "eop  StartDownload url:" + jsonData);
        String uri = executeCommand(
                102, 0,
                "", jsonData);
        DmpLog.i(TAG, "eop  StartDownload end:");
        return uri;
    }


}
