/*
 * Builds comma-separated trace records for player events and hands them to DmpBase under one trace
 * session keyed by uuid. The constructor opens the session, report() formats and writes one record
 * per event while the PlayerLogic reports itself initialised, and stopEventTrace() closes it. Most
 * records read positions and settings from PlayerLogic and PlayerPara at call time. Buffer and
 * CPU/memory events are sampled instead: readings collect in instance builders across calls and
 * are written as one batch every tenth call or when the caller forces a flush.
 */
package com.huawei.playerinterface;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.playerinterface.parameter.PlayerPara;

import java.nio.charset.Charset;

public class TraceReporter {
    private static final String TAG = "TraceReporter";

    /**
     * Separator placed between fields of every record; the last field of a record never gets a
     * trailing one.
     */
    private static final String SQM_CONNECT = ",";

    /**
     * Whether DmpBase currently has a trace session open for uuid; set by the constructor, cleared
     * by stopEventTrace().
     */
    private boolean hasStartedEventTrace = false;

    /**
     * Guards hasStartedEventTrace so that opening and closing the session are not interleaved.
     */
    private Object hasStartedEventTraceLok = new Object();

    private PlayerPara playPara;

    private String uuid;

    private PlayerLogic playerLogic = null;

    /**
     * Keeps TRACE_EVENT_MEDIA_INFO to a single written record for the lifetime of this reporter.
     */
    private boolean hasReportMediaInfo;

    /**
     * Guards bufferBuider and bufferTick, which buffer events update across calls.
     */
    private Object bufferBuilderLoc = new Object();

    /**
     * Buffer-length samples collected since the last buffer record, each followed by ';'.
     */
    private StringBuilder bufferBuider = new StringBuilder();

    /**
     * CPU usage samples since the last CPU/memory record, each followed by ';'; memBuilder holds
     * the matching memory samples.
     */
    private StringBuilder cpuBuilder = new StringBuilder();

    private StringBuilder memBuilder = new StringBuilder();

    /**
     * Number of buffer samples taken since the last buffer record; reset to 0 on each write.
     */
    private int bufferTick = 0;

    /**
     * Number of CPU/memory calls since the last CPU/memory record; reset to 0 on each write.
     */
    private int cpuMemTick = 0;

    /**
     * Must run before report(), since every record written later is filed under the uuid whose
     * session is opened here.
     */
    public TraceReporter(PlayerLogic player, PlayerPara playPara, String uuid) {
        this.playPara = playPara;
        this.uuid = uuid;
        this.playerLogic = player;
        this.hasReportMediaInfo = false;
        // The flag starts false on a new instance, so this block opens the session for each
        // reporter that is constructed.
        synchronized (hasStartedEventTraceLok) {
            if (!hasStartedEventTrace) {
                PlayerLog.d(TAG, "start event trace.");
                DmpBase.startEventTrace(this.uuid);
                PlayerLog.d(TAG, "start event trace ok.");
                hasStartedEventTrace = true;
            }
        }
    }

    /**
     * Records are written only while playerLogic reports itself initialised; otherwise the call
     * does nothing. params carries event-specific values and its size depends on type, from none
     * for BEGIN up to two for the track, subtitle, bitrate-range and error events.
     */
    public void report(TraceEventType type, Object[] params) {
        int contentType = playPara.getContentType();
        StringBuilder keyValue = new StringBuilder();
        StringBuilder sbResult = null;
        // Each case below builds its own record and writes it with writeEventTrace; setting
        // sbResult is what lets the debug log at the end run.
        if(playerLogic.isInitialed()) {
            switch (type) {
                case TRACE_EVENT_TYPE_BEGIN://开始播放事件
                    Object contentCode = playPara.getObjectProperties(HASetParam.SET_CONTENT_CODE);
                    // Play address: the multimedia JSON is used when extra mode is 1, otherwise
                    // the play URL, and either is UTF-8 encoded then Base64 without line breaks so
                    // commas inside cannot split the record. Decode type 0 is written as 1, 1 as 2
                    // and anything else as 0. An empty content name is replaced by "NULL" before
                    // encoding. The OS field is "Android TV" only when the UI mode type is
                    // television.
                    keyValue.append(String.valueOf(playPara.getObjectProperties(HASetParam.SET_SUBSCRIBE_ID)) + SQM_CONNECT).//对应SUBSCRIBEID
                            append(String.valueOf(DmpBase.getDevUid()) + SQM_CONNECT).//对应IMEI
                            append(String.valueOf(playPara.getObjectProperties(HASetParam.SET_PHYSICAL_DEVICE_ID)) + SQM_CONNECT).//对应HastbID
                            append(String.valueOf(contentCode) + SQM_CONNECT).//ID
                            append(Build.MODEL + SQM_CONNECT).//设备类型
                            append(Build.HARDWARE + SQM_CONNECT).//设备类型
                            append(String.valueOf(DmpBase.getUpTime()) + SQM_CONNECT).//TS
                            append(Base64.encodeToString((playPara.getExtraMode() == 1 ? playPara.getMultiMediaJsonString():playPara.getPlayUrl()).getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP)
                                    + SQM_CONNECT).//播放地址
                            append((playPara.getDecodeType() == 0 ? 1 : (playPara.getDecodeType() == 1 ? 2 : 0)) + SQM_CONNECT).//解码类型
                            append("20.0.26.04" + SQM_CONNECT).//播放器版本
                            append(Base64.encodeToString((TextUtils.isEmpty((String)playPara.getObjectProperties(HASetParam.SET_CONTENT_NAME)) ?"NULL":(String)playPara.getObjectProperties(HASetParam.SET_CONTENT_NAME)).getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP) + SQM_CONNECT).//节目名称
                            append("0" + SQM_CONNECT).
                            append(playPara.getExtraMode() + SQM_CONNECT).//是否使用多媒体组播
                            append(playerLogic.getContext().getApplicationInfo().packageName + SQM_CONNECT).//播放器APP包名
                            append((((UiModeManager) playerLogic.getContext().getSystemService(Context.UI_MODE_SERVICE))
                                    .getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION ? "Android TV" : "Android")
                            + SQM_CONNECT).//OS设备类型
                            append(Build.VERSION.RELEASE);//OS版本
                    sbResult = keyValue;
                    PlayerLog.d(TAG, "TRACE_EVENT_TYPE_BEGIN write event trace.");
                    DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    PlayerLog.d(TAG, "TRACE_EVENT_TYPE_BEGIN write event trace ok.");
                    break;

                case TRACE_EVENT_TYPE_END://播放结束事件
                    // Once playPara marks the stream finished, no end record is written again, and
                    // returning here also skips the closing debug log.
                    if (playPara.isHasFinished()) {
                        PlayerLog.i(TAG, "The stream has ended playing.");
                        return;
                    }
                    // Scene is "2" when at least one error has been reported for this play,
                    // otherwise "1".
                    keyValue.append((playPara.getErrReportCnt() > 0 ? "2" : "1") + SQM_CONNECT).//场景
                            append(DmpBase.getUpTime());
                    sbResult = keyValue;
                    DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    break;

                case TRACE_EVENT_MEDIA_INFO://媒体信息事件
                    // The flag is set before the record is built, so later calls skip this case
                    // even if building fails part way.
                    if (!hasReportMediaInfo) {
                        hasReportMediaInfo = true;
                        keyValue.append(contentType + SQM_CONNECT);
                        // Duration in milliseconds is divided by 1000 for content types 0, 3 and
                        // 2; for example 125400 becomes 125. Every other content type writes "0".
                        if (contentType == 0 || contentType == 3 || contentType == 2) {
                            keyValue.append(playPara.getMediaDuration() / 1000 + SQM_CONNECT);//点播时间
                        } else {
                            keyValue.append("0" + SQM_CONNECT);
                        }
                        keyValue.append(params[0] + SQM_CONNECT);//CODEC
                        int[] bitRates = (int[]) playerLogic.getProperties(HAGetParam.MEDIA_BITRATES);
                        StringBuilder bitRateBuilder = new StringBuilder();
                        // Bitrates are joined by ';'; a null array or an empty one leaves the
                        // builder empty.
                        if (bitRates != null) {
                            for (int bitRate : bitRates) {
                                bitRateBuilder.append(bitRate + ";");
                            }
                        }
                        // Drops the trailing ';', so bitrates {800, 1500} become "800;1500"; with
                        // no bitrates the field is an empty string.
                        keyValue.append(bitRateBuilder.length() > 0 ? bitRateBuilder.substring(0, bitRateBuilder.length() - 1) : "");//所有码流信息
                        sbResult = keyValue;
                        DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    }
                    break;

                case TRACE_EVENT_SWITCH_BANDWIDTH://码流切换事件
                    // Content types other than 0 and 3 report the program time, while 0 and 3
                    // report the current playback position; the same choice is made in every
                    // positional event below.
                    if (contentType != 0 && contentType != 3) {
                        keyValue.append(playerLogic.getPlayProgramTime() + SQM_CONNECT);//当前节目播放时间戳
                    } else {
                        keyValue.append(playerLogic.getCurrentPosition() + SQM_CONNECT);//当前播放节点
                    }
                    // This event takes its target bitrate from the value stored in playPara,
                    // whereas the smooth and actual bitrate change events take it from params[0].
                    keyValue.append(DmpBase.getUpTime() + SQM_CONNECT).//TS
                            append(playPara.getObjectProperties(HASetParam.DESIGNATED_BITRATE) + SQM_CONNECT).//目标码流
                            append("0");
                    sbResult = keyValue;
                    DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    break;

                case TRACE_EVENT_SEEK://Seek事件
                    if (contentType != 0 && contentType != 3) {
                        keyValue.append(playerLogic.getPlayProgramTime() + SQM_CONNECT);//当前节目播放时间戳
                    } else {
                        keyValue.append(playerLogic.getCurrentPosition() + SQM_CONNECT);//当前播放节点
                    }
                    keyValue.append(DmpBase.getUpTime() + SQM_CONNECT).//TS
                            append("0");
                    sbResult = keyValue;
                    DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    break;

                // params[0] is the requested track and params[1] the current one; both must be
                // present or indexing fails.
                case TRACE_EVENT_SWITCH_AUDIO://音轨切换事件
                    keyValue.append(DmpBase.getUpTime() + SQM_CONNECT).//TS
                            append(params[0] + SQM_CONNECT).//设置的音轨号
                            append(params[1] + SQM_CONNECT). //当前音轨号
                            append("0");
                    sbResult = keyValue;
                    DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    break;

                case TRACE_EVENT_SWITCH_SBUTITLE://字幕切换事件
                    keyValue.append(DmpBase.getUpTime() + SQM_CONNECT).//TS
                            append(params[0] + SQM_CONNECT). //设置的字幕号
                            append(params[1] + SQM_CONNECT). //当前字幕号
                            append("0");
                    sbResult = keyValue;
                    DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    break;
                case TRACE_EVENT_PAUSE://暂停事件
                    if (contentType != 0 && contentType != 3) {
                        keyValue.append(playerLogic.getPlayProgramTime() + SQM_CONNECT);//当前节目播放时间戳
                    } else {
                        keyValue.append(playerLogic.getCurrentPosition() + SQM_CONNECT);//当前播放节点
                    }
                    keyValue.append(DmpBase.getUpTime() + SQM_CONNECT).append("0");//TS
                    sbResult = keyValue;
                    DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    break;

                case TRACE_EVENT_PLAY://播放事件
                    if (contentType != 0 && contentType != 3) {
                        keyValue.append(playerLogic.getPlayProgramTime() + SQM_CONNECT);//当前节目播放时间戳
                    } else {
                        keyValue.append(playerLogic.getCurrentPosition() + SQM_CONNECT);//当前播放节点
                    }
                    keyValue.append(DmpBase.getUpTime() + SQM_CONNECT).append("0");//TS
                    sbResult = keyValue;
                    DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    break;

                case TRACE_EVENT_SUSPEND://挂起事件
                    if (contentType != 0 && contentType != 3) {
                        keyValue.append(playerLogic.getPlayProgramTime() + SQM_CONNECT);//当前节目播放时间戳
                    } else {
                        keyValue.append(playerLogic.getCurrentPosition() + SQM_CONNECT);//当前播放节点
                    }
                    keyValue.append(DmpBase.getUpTime() + SQM_CONNECT).append("0");//TS
                    sbResult = keyValue;
                    DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    break;

                case TRACE_EVENT_RESUME://恢复事件
                    if (contentType != 0 && contentType != 3) {
                        keyValue.append(playerLogic.getPlayProgramTime() + SQM_CONNECT);//当前节目播放时间戳
                    } else {
                        keyValue.append(playerLogic.getCurrentPosition() + SQM_CONNECT);//当前播放节点
                    }
                    keyValue.append(DmpBase.getUpTime() + SQM_CONNECT).append("0");//TS
                    sbResult = keyValue;
                    DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    break;

                case TRACE_EVENT_SMOOTH_SWITCH_BANDWIDTH://平滑码流切换事件
                    if (contentType != 0 && contentType != 3) {
                        keyValue.append(playerLogic.getPlayProgramTime() + SQM_CONNECT);//当前节目播放时间戳
                    } else {
                        keyValue.append(playerLogic.getCurrentPosition() + SQM_CONNECT);//当前播放节点
                    }
                    keyValue.append(DmpBase.getUpTime() + SQM_CONNECT).//TS
                            append(params[0] + SQM_CONNECT).//目标码流
                            append("0");
                    sbResult = keyValue;
                    DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    break;

                // The record ends with params[1], without the trailing "0" field that most other
                // positional events carry.
                case TRACE_EVENT_BITRATE_RANGE://码率范围变化事件
                    if (contentType != 0 && contentType != 3) {
                        keyValue.append(playerLogic.getPlayProgramTime() + SQM_CONNECT);//当前节目播放时间戳
                    } else {
                        keyValue.append(playerLogic.getCurrentPosition() + SQM_CONNECT);//当前播放节点
                    }

                    keyValue.append(DmpBase.getUpTime() + SQM_CONNECT).//TS
                            append(params[0] + SQM_CONNECT).//最小码率
                            append(params[1]);//最大码率
                    sbResult = keyValue;
                    DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    break;

                case TRACE_EVENT_PLAY_SPEED://倍速事件
                    if (contentType != 0 && contentType != 3) {
                        keyValue.append(playerLogic.getPlayProgramTime() + SQM_CONNECT);//当前节目播放时间戳
                    } else {
                        keyValue.append(playerLogic.getCurrentPosition() + SQM_CONNECT);//当前播放节点
                    }
                    keyValue.append(DmpBase.getUpTime() + SQM_CONNECT).//TS
                            append(params[0]);//倍速
                    sbResult = keyValue;
                    DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    break;

                case TRACE_EVENT_NETWORK_CHANGE://网络变换事件
                    keyValue.append(DmpBase.getUpTime() + SQM_CONNECT).//TS
                            append(params[0]);//网络类型
                    sbResult = keyValue;
                    DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    break;
                case TRACE_EVENT_TYPE_BUFFER://buffer事件
                    // Locked because bufferTick and bufferBuider persist between calls.
                    synchronized (bufferBuilderLoc) {
                        Object bufLen = playerLogic.getProperties(HAGetParam.BUFFER_LENTH);
                        // Without a buffer length nothing is sampled and bufferTick is not
                        // advanced, so this call does not count towards the batch of ten.
                        if (bufLen == null) {
                            return;
                        }
                        int buflen = (int)bufLen;
                        // bufferTick is incremented before the check; params[0] equal to 1 forces
                        // a flush. Calls one to nine append "len;"; the tenth appends the bare
                        // length and writes, so a full batch holds ten values, such as
                        // "1;2;3;4;5;6;7;8;9;10". When the tick reaches 10, params[0] is not read
                        // at all.
                        if ((++bufferTick) < 10 && (int)params[0] != 1) {
                            bufferBuider.append(buflen + ";");
                        } else {
                            bufferTick = 0;
                            bufferBuider.append(buflen);
                            sbResult = bufferBuider;
                            DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                            // A fresh builder starts the next batch; the one just written stays
                            // referenced by sbResult for the debug log.
                            bufferBuider = new StringBuilder();
                        }
                    }
                    break;
                // Same layout as the smooth switch record, with params[0] as the bitrate actually
                // switched to.
                case TRACE_EVENT_BANDWIDTH_CHANGE://实际码流切换事件
                    if (contentType != 0 && contentType != 3) {
                        keyValue.append(playerLogic.getPlayProgramTime() + SQM_CONNECT);//当前节目播放时间戳
                    } else {
                        keyValue.append(playerLogic.getCurrentPosition() + SQM_CONNECT);//当前播放节点
                    }
                    keyValue.append(DmpBase.getUpTime() + SQM_CONNECT).//TS
                            append(params[0] + SQM_CONNECT).//目标码流
                            append("0");
                    sbResult = keyValue;
                    DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    break;

                // params[0] and params[1] are the two error codes and must be int values; the
                // message text is taken from PlayerLogic.printErrorReason.
                case TRACE_EVENT_ON_EERROR://播放出错事件
                    String errMsg = PlayerLogic.printErrorReason((int)params[0], (int)params[1], 1, null);
                    keyValue.append(params[0] + SQM_CONNECT).//错误码
                            append(params[1] + SQM_CONNECT).//错误码
                            append(errMsg + SQM_CONNECT).//错误消息
                            append(DmpBase.getUpTime()); //TS
                    sbResult = keyValue;
                    DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                    break;
                // Samples CPU and memory on each call and writes them as two ';'-joined lists, in
                // the form "c1;c2,m1;m2,0".
                case TRACE_EVENT_CPU_MEM:
                    // Same batching as buffer events: a write on the tenth call or when params[0]
                    // is 1. This path takes no lock.
                    if (++cpuMemTick < 10 && (int)params[0] != 1) {
                        // Free memory as a whole percentage of total, computed in float and
                        // truncated; for example 512 free of 2048 gives 25.
                        int mem = (int) ((float) DmpBase.getFreeMemory() * 100 / DmpBase.getTotalMemory());
                        memBuilder.append(mem + ";");
                        cpuBuilder.append(DmpBase.getCpuUsage() + ";");
                    } else{
                        cpuMemTick = 0;
                        int mem = (int) ((float) DmpBase.getFreeMemory() * 100 / DmpBase.getTotalMemory());
                        memBuilder.append(mem + ";");
                        cpuBuilder.append(DmpBase.getCpuUsage() + ";");
                        // Both builders gained a value just above, so they are never empty here
                        // and removing the final ';' is always valid.
                        keyValue.append(cpuBuilder.substring(0, cpuBuilder.length()-1) + SQM_CONNECT)
                                .append(memBuilder.substring(0, memBuilder.length()-1) + SQM_CONNECT)
                                .append("0");
                        sbResult = keyValue;
                        DmpBase.writeEventTrace(uuid, type.getKeyValue(), sbResult.toString());
                        // Both builders are replaced after the write so the next batch starts
                        // empty.
                        memBuilder = new StringBuilder();
                        cpuBuilder = new StringBuilder();
                    }
                    break;
                // Other event types build nothing, so sbResult stays null and no log is written.
                default:
                    break;
            }
            // For buffer records sbResult refers to the builder that was just written, so the log
            // shows the same batch.
            if(sbResult != null) {
                PlayerLog.d(TAG, type.toString() + " key:" + type.getKeyValue() + " value:" + sbResult.toString());
            }
        }
    }

    /**
     * Can be called more than once; only the first call after the session was opened reaches
     * DmpBase.
     */
    public void stopEventTrace() {
        synchronized (hasStartedEventTraceLok) {
            // Clearing the flag after the stop makes any later call a no-op for this instance.
            if (hasStartedEventTrace) {
                PlayerLog.d(TAG, "stop event trace.");
                DmpBase.stopEventTrace(uuid);
                PlayerLog.d(TAG, "stop event trace ok.");
                hasStartedEventTrace = false;
            }
        }
    }
}
