/*
 * Maps each trace event kind to a fixed integer code, exposed through getKeyValue.
 */
package com.huawei.playerinterface;

public enum TraceEventType {
    TRACE_EVENT_TYPE_BEGIN(1),

    TRACE_EVENT_TYPE_END(2),

    TRACE_EVENT_MEDIA_INFO(3),

    TRACE_EVENT_NETWORK_CHANGE(215),

    TRACE_EVENT_SWITCH_BANDWIDTH(401),

    TRACE_EVENT_SEEK(402),

    TRACE_EVENT_SWITCH_AUDIO(403),

    TRACE_EVENT_SWITCH_SBUTITLE(404),

    TRACE_EVENT_PAUSE(406),

    TRACE_EVENT_PLAY(407),

    TRACE_EVENT_SUSPEND(408),

    TRACE_EVENT_RESUME(409),

    TRACE_EVENT_SMOOTH_SWITCH_BANDWIDTH(410),

    TRACE_EVENT_BITRATE_RANGE(411),

    TRACE_EVENT_PLAY_SPEED(412),

    TRACE_EVENT_TYPE_BUFFER(601),

    TRACE_EVENT_BANDWIDTH_CHANGE(602),

    TRACE_EVENT_CPU_MEM(801),

    TRACE_EVENT_ON_EERROR(901);

    /**
     * Code passed in by each constant's declaration and never changed afterward.
     */
    private int keyValue;

    TraceEventType(int kv) {
        this.keyValue = kv;
    }

    /**
     * Returns the integer code rather than the ordinal, so the values keep their gaps, for example
     * 3 then 215.
     */
    public int getKeyValue() {
        return this.keyValue;
    }
}
