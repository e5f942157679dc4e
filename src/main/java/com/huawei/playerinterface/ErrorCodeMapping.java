/*
 * Pairs each player error constant with the numeric code and English description reported for it.
 * HSSPlayer.switchPEcode2Hacode reads these codes through getErrorCode when it converts a player
 * engine error. Constants are not declared in numeric order, and each code is a plain int fixed at
 * declaration.
 */
package com.huawei.playerinterface;

public enum ErrorCodeMapping {
    /**
     * OPEN_AGENT_CONFIG and MEDIA_ERROR_NONOE both carry code 0, so a code alone does not identify
     * a single constant. A search over values() by code would find OPEN_AGENT_CONFIG first because
     * it is declared first.
     */
    OPEN_AGENT_CONFIG(0, "openAgentConfigdDialog"),
    
    MEDIA_ERROR_ROOTED(111, "The equipment has been ROOt"),
    MEDIA_ERROR_OUTPUT_BLOCKING(110, "Limit video output"),
    
    MEDIA_ERROR_EXTERNAL(109, "The other players external error"),
    MEDIA_ERROR_INTERNAL(108, "Player internal error"),

    MEDIA_ERROR_DRM_FAILED(107, "CA failed to play. Possible reasons, CA failed to register"
            + ", get the key decryption failure failure, etc..."),
    MEDIA_ERROR_PARSE_FAILED(106, "File parsing failure, such as a HLS player, m3u8 file content do not meet standards"
            + ", will report this error"),
    MEDIA_ERROR_PROTOCOL_SPEC(105, "Received standard protocol error, such as network 404,500"),
    MEDIA_ERROR_IO_TIMEOUT(104, "Open the media timeout"),
    MEDIA_ERROR_IO_FAILED(103, "Open the media failure, is to take the initiative to close the end"),
    MEDIA_ERROR_UNSUPPORTED_FORMAT(102, "File package format not supported"),
    MEDIA_ERROR_UNSUPPORTED_CODEC(101, "Do not support coding format"),
    
    MEDIA_ERROR_SERVER_DIED(100, "Broadcast service is terminated, at this time the client must "
            + "release players and re create the ability to use"),
    /**
     * MEDIA_ERROR_UNSUPPORTED_RESOLUTION, 112, follows 100 here. getErrorCode depends only on the
     * value given, while ordinal() and values() follow this declaration order.
     */
    MEDIA_ERROR_UNSUPPORTED_RESOLUTION(112, "Dont support bitrate"),
    
    MEDIA_ERROR_NONOE(0, "Media error none"),
    MEDIA_URL_ERROR(2, "Media url error"),
    MEDIA_SEEK_NO_AVAILABLE_SEGMENT(113, "Media seek no avaailable segemnt"),
    MEDIA_SEEK_NO_AVAILABLE_FILE_POSITION(114, "Media seek not available file position"),
    MEDIA_SEEK_INVALID_SEEK_STATE(115, "Media seek invalid seek state"),
    MEDIA_ERROR_LOAD_LIBRARY_FAILED(116, "Media error load library failed"),
    
    MEDIA_ERROR_RRS_ERROR(117, "Media error rrs error"),
    MEDIA_ERROR_RRS_TIMEOUT(118, "Media error rrs timeout"),
    MEDIA_ERROR_RRS_COULDNT_CONNECT(119, "Media error rrs couldnt connect"),
    
    MEDIA_ERROR_HMS_COULDNT_CONNECT(120, "Media error hms couldnt connect"),
    
    MEDIA_ERROR_TSTV_INDEX_ERROR(121, "Media error tstv index error"),
    MEDIA_ERROR_TSTV_PLAYLIST_ERROR(122, "Media error tstv playlist error"),
    MEDIA_ERROR_TSTV_TS_ERROR(123, "Media error tstv ts error"),
    
    MEDIA_ERROR_BITRATE_IS_FILTERED(124, "Media error birate is filtered"),
    MEDIA_ERROR_NTP_DIFF_ERROR(125, "Media error NTP diff error"),
    
    MEDIA_ERROR_PLAYLIST_TIMEOUT(126, "Media error playlist timeout"),
    MEDIA_ERROR_PLAYLIST_HMS_ERROR(127, "Media error playlist hms error"),
    MEDIA_ERROR_PLAYLIST_NOT_UPDATED(128, "Media error playlist not updated"),
    
    MEDIA_ERROR_TS_TIMEOUT(129, "Media error ts timeout"),
    MEDIA_ERROR_TS_HMS_ERROR(130, "Media error hms error"),
    MEDIA_ERROR_TS_LOWBANDWIDTH(131, "Media error ts low bandwidth"),
    
    MEDIA_ERROR_INVALID_STREAM(132, "Media error invalid stream"),
    MEDIA_ERROR_UNSUPPORTED_BANDWIDTH(133, "Media error unsupported bandwidth"),
    
    MEDIA_ERROR_BUFFER_TIME_OUT(200, "Media error buffer time out"),
    
    /**
     * The two https codes lie outside the 100-series range. HSSPlayer returns them both for I/O
     * failures and for decryptor sub-codes 21 and 22.
     */
    MEDIA_ERROR_NO_SSL_CERTIFICATE(201001, "Media error no https ssl certificate"),
    
    MEDIA_ERROR_INVALID_SERVER(201002, "Media error https check error,invalid server");

    /**
     * Set once by the constructor and read only through getErrorCode; no setter exists, so each
     * constant's code is fixed.
     */
    private int errorCode;

    private String errorString;

    private ErrorCodeMapping(int code, String info) {
        this.errorCode = code;
        this.errorString = info;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorString() {
        return errorString;
    }
}
