/*
 * Tracks a time-shift playback position as an absolute time, tsTime, and a lag behind live,
 * relativeTime, kept in milliseconds. start runs a background thread that ticks every 100 ms.
 * While playing (status true) it advances tsTime; while held it grows relativeTime, unless the
 * stream counts as live. hold and go toggle that state, and go replaces the tick-counted lag with
 * one measured by DmpBase.getUpTime. A lag under 30000 is treated as live, and getTSTime then
 * reports 0.
 */
package com.huawei.playerinterface;

import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.PlayerLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeShiftTimer {
    private static final String TAG = "TimeShiftTimer";
    private long tsTime;
    /**
     * Keeps the worker loop running; stop clears it and start sets it.
     */
    private volatile boolean needWork = false;
    private volatile boolean status = true;
    private volatile boolean isLiveStatus = true;
    /**
     * Incremented on each start, so a loop from an earlier start exits even if needWork is set
     * true again before it notices.
     */
    private volatile int generation = 0;
    private TimeShiftTimerHandler handler;
    /**
     * Lag behind live; the worker and synchronized methods update it under the instance lock,
     * while hold and getTsRelativeTimeFromNow read it without the lock.
     */
    private int relativeTime = 0;
    private SimpleDateFormat simpleFormat = new SimpleDateFormat("MM-dd HH:mm:ss SSS");
    /**
     * Lets adjustTSTime apply only its first call until stop resets this.
     */
    private boolean hasAdjusted = false;
    /**
     * Uptime captured on the first held tick; 0 means no held tick has been measured yet.
     */
    private long relativeTime_base = 0;
    /**
     * Lag saved at hold, which go then extends by measured elapsed uptime.
     */
    private int relativeTime_origin = 0;

    public TimeShiftTimer(int localTime, TimeShiftTimerHandler handler) {
        PlayerLog.d(TAG, "create:");
        this.handler = handler;

    }

    public void adjustTSTime(long time) {
        if (!hasAdjusted) {
            hasAdjusted = true;
            PlayerLog.d(TAG, "adjustTSTime:" + time + " Date:" + simpleFormat.format(new Date(time)));
            tsTime = time;
        }
    }

    public synchronized long getTSTime() {

        String tip = "getTSTime:";
        long time = tsTime;

        // Example: a lag of 12000 is below 30000, so it resets to 0, marks live, and returns 0
        // instead of tsTime.
        if (getTsRelativeTimeFromNow() < 30000) {
            PlayerLog.d(TAG, tip + "toSmall:" + relativeTime);
            relativeTime = 0;
            isLiveStatus = true;
            PlayerLog.d(TAG, tip + "toSmall to live:" + relativeTime);
            time = 0;
        } else {
            isLiveStatus = false;
            PlayerLog.d(TAG, tip + time + " Date:" + simpleFormat.format(new Date(time)));
        }

        return time;
    }

    /**
     * The interval between the timeshift stream and the tip is in the unit of 1 ms
     *
     * @return Interval length
     */
    public int getTsRelativeTimeFromNow() {
        return relativeTime;
    }

    public synchronized void go(NetMedia source) {
        PlayerLog.d(TAG, "go:" + "relativeTime_base:" + relativeTime_base + "relativeTime:" + relativeTime);
        if (relativeTime_base > 0) {
            if (relativeTime > 0) {
                // Example: hold at 40000 sets origin to 40000 and the first held tick adds 100. If
                // uptime then advanced 5000 since base, relativeTime becomes 45100. parseInt on
                // the concatenated text throws NumberFormatException if the difference falls
                // outside int range.
                relativeTime_origin += Integer.parseInt(DmpBase.getUpTime() - relativeTime_base + "");
                relativeTime = relativeTime_origin;
                PlayerLog.d(TAG, "go:" + "relativeTime" + relativeTime);
            }
        }

        // HLS streams less than 30000 behind live snap back to live.
        if (source == NetMedia.HLS && relativeTime < 30000) {
            relativeTime = 0;
        }
        // Clears the measurement so the next hold starts a fresh one.
        relativeTime_base = 0;
        relativeTime_origin = 0;
        status = true;
    }

    public void hold() {
        PlayerLog.d(TAG, "hold:");
        relativeTime_origin = relativeTime;
        status = false;
    }

    public synchronized void setTsAbsoluteTime(long tsTime) {
        PlayerLog.d(TAG, "setTsAbsoluteTime" + " before:" + this.tsTime + " relativeTime:" + relativeTime);
        isLiveStatus = false;
        this.tsTime = tsTime;
        PlayerLog.d(TAG, "setTsAbsoluteTime" + "1:" + this.tsTime + " relativeTime:" + relativeTime);
    }

    public synchronized void setTsRelativeTimeFromNow(int offset) {
        PlayerLog.d(TAG, "setTsRelativeTime:" + offset);
        // Negative offsets are clamped to 0.
        if (offset < 0) {
            offset = 0;
        }
        this.isLiveStatus = false;

        int diff = offset - getTsRelativeTimeFromNow();
        // Example: the current lag is 10000 and offset is 40000, so diff is 30000; tsTime moves
        // back 30000 and the lag becomes 40000.
        tsTime = tsTime - diff;
        this.relativeTime = offset;

    }

    /**
     * Timing and refresh time
     *
     * @param localTime not used
     */
    public void start(long localTime) {
        PlayerLog.d(TAG, "start:");
        if (!needWork) {
            needWork = true;
            final int myGeneration = ++generation;
            // Init start time
            tsTime = System.currentTimeMillis();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PlayerLog.d(TAG, " Thread created:");

                    while (needWork && myGeneration == generation) {
                        // Increments happen under the instance lock so they don't interleave with
                        // go, setTsAbsoluteTime or setTsRelativeTimeFromNow.
                        synchronized (TimeShiftTimer.this) {
                            if (status == true) {
                                tsTime += 100;
                            } else {
                                if (isLiveStatus == false) {
                                    relativeTime += 100;
                                    // Only the first held tick records the base and adds its 100
                                    // to origin; later ticks grow relativeTime alone.
                                    if (relativeTime_base == 0) {
                                        relativeTime_base = DmpBase.getUpTime();
                                        relativeTime_origin += 100;
                                    }
                                }
                            }
                        }

                        // A non-positive tsTime is replaced by the handler's programme time, but
                        // only when that time is positive.
                        if (tsTime <= 0) {
                            long time = handler.getCurrentProgramTime();
                            if (time > 0) {
                                tsTime = time;
                            }
                        }
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            PlayerLog.e(TAG, e);
                        }
                    }
                }
            }).start();
        }
    }

    public void stop() {
        PlayerLog.d(TAG, "stop:");
        needWork = false;
        // Lets the next start accept one more adjustTSTime.
        hasAdjusted = false;
    }

    public interface TimeShiftTimerHandler {
        long getCurrentProgramTime();
    }

}
