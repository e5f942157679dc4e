/*
 * Integer command codes grouped by range: 1–2 open and close, 11–14 queries, 21–28 playback,
 * volume and URL commands, 31–34 actions, keys and pairing, and 100 remote notification.
 */
package com.huawei.ott.sdk.dlna.engine;

public interface OTTDLNACmdEnum {
    int OTTDLNA_OPEN = 1;
    int OTTDLNA_CLOSE = 2;
    int OTTDLNA_QUERY_PROTOCOL = 11;
    int OTTDLNA_QUERY_VOLUME = 12;
    int OTTDLNA_QUERY_POSITION = 13;
    int OTTDLNA_QUERY_PLAYSTATE = 14;
    int OTTDLNA_EXEC_STOP = 23;
    int OTTDLNA_EXEC_PAUSE = 21;
    int OTTDLNA_EXEC_PLAY = 22;
    int OTTDLNA_SET_MUTE = 24;
    int OTTDLNA_SET_VOLUME = 25;
    int OTTDLNA_SET_SEEK = 26;
    int OTTDLNA_PLAY_URL = 27;
    int OTTDLNA_PLAY_LOCAL = 28;
    int OTTDLNA_REMOTE_NOTIFICATION = 100;
    int OTTDLNA_EXEC_DMCSENDACTION = 31;
    int OTTDLNA_EXEC_REMOTE_KEY = 32;
    int OTTDLNA_EXEC_PAIRING_REQUEST = 33;
    int OTTDLNA_EEXC_CHECK_PAIRING = 34;
}
